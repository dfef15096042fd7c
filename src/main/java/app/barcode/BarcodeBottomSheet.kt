/*
 * Shows a bottom sheet where the user types a barcode by hand and submits it. renderContent draws
 * renderSheetBody, which lays out, in one scrolling column, a close icon, a title chosen by
 * scanType, a help text, the input field and the search button. Typed text lives in searchText, a
 * Compose state that the field writes and the button reads, both to enable itself and to pass the
 * text to onSearch. Dismissal runs adjustSoftInputResize, then the base dismissal, then
 * onDismissCallback.
 */
package app.barcode

import android.content.DialogInterface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.fragments.adjustSoftInputResize
import app.forms.BarcodeField
import app.forms.FieldState
import app.ui3.ActionButton
import compose.sheet.ComposeBottomSheet
import com.artech.eaplic.garnovel.R
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

class BarcodeBottomSheet : ComposeBottomSheet() {

    /**
     * Receives the typed code only after the sheet has already been dismissed; the default ignores
     * it.
     */
    var onSearch: (String) -> Unit = {}

    /**
     * Held as Compose state so that each edit recomposes both the field and the button; nothing in
     * this class clears it.
     */
    private val searchText = mutableStateOf("")

    /**
     * Runs last in onDismiss, after the base class has handled the dismissal.
     */
    var onDismissCallback: () -> Unit = {}

    /**
     * Read during composition, so it must be set before the sheet is shown; only the exact value
     * "gift_card" changes the title.
     */
    var scanType: String = "product"

    @Composable
    override fun renderContent() {
        renderSheetBody()
    }

    @Composable
    fun renderSearchButton() {
        val text = stringResource(R.string.type_barcode_bottom_sheet_button_text)
        // The button is enabled only while at least one character is typed, so an empty string
        // never reaches onSearch, though whitespace-only text does; a click logs "search",
        // dismisses, then passes the current text.
        ActionButton(
            modifier = Modifier.padding(top = 48.dp),
            text = text,
            enabled = searchText.value.length > 0,
            onClick = {
                logButtonClick("search")
                dismiss()
                onSearch(searchText.value)
            }
        )
    }

    @Composable
    fun renderInputField() {
        val text = searchText.value
        val hint = stringResource(R.string.type_barcode_bottom_sheet_edit_text)
        // The style does not signal an error for typed text, and never reflects whether the code is valid.
        val componentStyle = if (searchText.value.length > 0) {
            FieldState.Default
        } else {
            FieldState.Default
        }
        // Each edit replaces searchText with the field's full new value, which triggers the
        // recomposition.
        BarcodeField(
            value = text,
            onValueChange = { searchText.value = it },
            state = componentStyle,
            label = hint
        )
    }

    @Composable
    fun renderSheetBody() {
        // Vertical scrolling keeps the field and button reachable when the sheet is shorter than
        // its content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The close icon sits at the end edge, and tapping it runs CloseSheetAction.
            Icon(
                painter = painterResource(R.drawable.icon_outline_close_medium_light),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(bottom = 32.dp)
                    .size(32.dp)
                    .composed {
                        // Click without a ripple indication
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = CloseSheetAction(this@BarcodeBottomSheet)
                        )
                    },
                tint = AppColorsLocal.current.primary.main
            )
            // For example, "gift_card" selects the gift-card title, while "product" or any other
            // value falls back to the standard title.
            val title = if (scanType == "gift_card") {
                stringResource(R.string.type_barcode_bottom_sheet_gift_card_title)
            } else {
                stringResource(R.string.type_barcode_bottom_sheet_title)
            }
            Text(
                text = title,
                style = AppTypographyLocal.current.extraBold.title.copy(
                    color = AppColorsLocal.current.primary.lightest,
                    textAlign = TextAlign.Center
                )
            )
            val text = stringResource(R.string.type_barcode_bottom_sheet_text)
            Text(
                text = text,
                modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
                style = AppTypographyLocal.current.regular.size16.copy(
                    color = AppColorsLocal.current.neutral.textColor,
                    textAlign = TextAlign.Center
                )
            )
            // The field comes before the button, so the button sits below it with 48 dp of top
            // padding.
            renderInputField()
            renderSearchButton()
        }
    }

    /**
     * The input-resize adjustment runs before the base dismissal, and the callback runs only once
     * both are done.
     */
    override fun onDismiss(dialog: DialogInterface) {
        adjustSoftInputResize()
        super.onDismiss(dialog)
        onDismissCallback()
    }
}
