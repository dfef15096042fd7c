/*
 * Compose bottom sheet with a close icon, a centered title and subtitle, a FAQ row and two
 * buttons, all stacked in one scrolling column. Callers set firstButtonAction and
 * secondButtonAction before showing it. Every exit goes through dismiss(); firstButtonAction is
 * invoked from onDismiss rather than from a button, while secondButtonAction is invoked directly
 * by the second button. The FAQ row is the only control that leaves the sheet open; it hands a
 * warning message to the FormActions view model.
 */
package app.bankid

import android.content.DialogInterface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.button2.TextButton as TextActionButton
import app.ui3.ActionButton
import app.theme2.ExtraBoldTypography
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import app.theme2.RegularTypography
import card.callbacks.FormActions
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.addresses.selectableItem

/**
 * Bottom sheet for bank payment status screen.
 * Shows information about bank payments with two action buttons.
 */
class BankStatusBottomSheet : ComposeBottomSheet() {

    /**
     * Resolved through Koin's viewModel() delegate, so the instance is looked up lazily on first
     * access; only the FAQ row's click uses it.
     */
    private val viewModel: FormActions by viewModel()

    // Actions of the two buttons; the first one also runs when the sheet is dismissed
    var firstButtonAction: (() -> Unit)? = null
    /**
     * When left null, the second button only dismisses the sheet.
     */
    var secondButtonAction: (() -> Unit)? = null

    /**
     * All UI is delegated to SheetLayout, so layout changes belong there.
     */
    @Composable
    override fun renderContent() {
        SheetLayout()
    }

    @Composable
    fun SheetLayout() {
        // verticalScroll lets the content scroll when it is taller than the space the sheet gets;
        // every child is centered horizontally unless it sets its own alignment.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // align(Alignment.End) overrides the column's centering for this icon only, pinning it
            // to the right edge inside the 24dp horizontal padding.
            CloseButton(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 24.dp),
            )

            TitleSection()

            Spacer(modifier = Modifier.height(40.dp))

            ActionSection()
        }
    }

    @Composable
    fun CloseButton(modifier: Modifier) {
        // Remembered so the same interaction source survives recomposition; with indication =
        // null, taps show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // The modifier order matters: size(40.dp) comes before padding(start = 8.dp) and clickable
        // comes after, so the tappable area is the inner 32dp by 40dp region, not the full 40dp
        // square.
        Icon(
            painter = painterResource(id = R.drawable.icon_outline_close_medium),
            contentDescription = null,
            modifier = modifier
                .size(40.dp)
                .padding(start = 8.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        logButtonClick("close")
                        dismiss()
                    }
                ),
            tint = PrimaryPalette.medium
        )
        // This spacer is emitted into the caller's Column, adding 8dp below the icon before the
        // title's own 16dp top padding.
        Spacer(modifier = Modifier.height(8.dp))
    }


    @Composable
    fun TitleSection() {
        // Vertical spacing down to the buttons adds up as title 16dp top and 8dp bottom, subtitle
        // 16dp bottom, the 40dp spacer, then 16dp above the FAQ row.
        Text(
            text = stringResource(id = R.string.bank_status_bottom_sheet_title),
            style = ExtraBoldTypography.size22.copy(color = PrimaryPalette.lightest),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
        )

        Text(
            text = stringResource(id = R.string.bank_status_bottom_sheet_subtitle),
            style = RegularTypography.size14.copy(color = NeutralPalette.gray2),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = 16.dp)
        )
    }

    @Composable
    fun ActionSection() {
        // Clicking this row does not dismiss the sheet; it only passes the string to
        // viewModel.showWarning.
        selectableItem(
            modifier = Modifier.padding(top = 16.dp),
            subtitle = null,
            title = stringResource(id = R.string.bank_status_bottom_sheet_question_faq),
            onClick = {
                viewModel.showWarning(getString(R.string.pay_with_bank_authorization_toolbar_title))
            },
            icon = R.drawable.square_icon_cards_doubt,
            contentPadding = 0.dp,
            showArrow = false,
            loading = false,
        )

        // The first button is a text button; only the second is the filled action button.
        TextActionButton(
            text = stringResource(id = R.string.bank_status_bottom_sheet_first_button),
            modifier = Modifier.padding(vertical = 16.dp),
            onClick = {
                dismiss()
            }
        )

        // dismiss() runs before secondButtonAction; if that dismissal reaches onDismiss,
        // firstButtonAction runs as well, so both callbacks can fire for this button.
        ActionButton(
            modifier = Modifier.padding(bottom = 24.dp),
            text = stringResource(id = R.string.bank_status_bottom_sheet_second_button),
            onClick = {
                dismiss()
                secondButtonAction?.invoke()
            }
        )
    }

    /**
     * firstButtonAction runs on every call to onDismiss, whichever control caused the dismissal,
     * and it runs before the superclass handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        firstButtonAction?.invoke()
        super.onDismiss(dialog)
    }
}
