/*
 * Shows a scrollable bottom sheet with a close icon, an image, a title, centered text and an
 * acknowledge button, stacked top to bottom in one padded column by Layout. Both the close icon
 * and the button log a click and then call dismiss; only the button also runs understoodCallback
 * first. When onDismiss is reached, it runs dismissCallback after the base handling. Both
 * callbacks are plain mutable properties that are read only when their events fire.
 */
package app.openstatement

import android.content.DialogInterface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.ui3.ActionButton
import compose.sheet.ComposeBottomSheet
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

class OpenStatementDialog : ComposeBottomSheet() {

    /**
     * Optional: invoked only from the button, before dismiss, and skipped when null.
     */
    var understoodCallback: (() -> Unit)? = null
    /**
     * Defaults to a no-op so onDismiss can call it without a null check.
     */
    var dismissCallback: () -> Unit = {}

    @Composable
    override fun renderContent() {
        Layout()
    }

    /**
     * Runs the base handling first, then the owner's dismissCallback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback()
    }

    @Composable
    private fun Layout() {
        // The vertical scroll keeps the lower pieces, including the button, reachable when the
        // sheet is shorter than its content.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        )
        {
            // The centering modifier reaches only the close icon; the image that ProfileIcon also
            // emits gets no modifier and keeps the column's default start alignment.
            ProfileIcon(modifier = Modifier.align(Alignment.CenterHorizontally))
            Title()
            Description()
            UnderstoodButton()
        }
    }

    @Composable
    private fun Title() {
        val text: String = stringResource(id = R.string.open_statement_bottom_sheet_title)
        Text(
            modifier = Modifier.padding(vertical = 8.dp),
            text = text,
            style = AppTypographyLocal.current.extraBold.size22.copy(color = AppColorsLocal.current.brandPrimary.lightest),
        )
    }

    @Composable
    private fun Description() {
        val text: String = stringResource(id = R.string.open_statement_bottom_sheet_text)
        Text(
            modifier = Modifier
                .padding(bottom = 16.dp),
            text = text,
            style = AppTypographyLocal.current.regular.size14.copy(color = AppColorsLocal.current.neutral.gray2),
            textAlign = TextAlign.Center
        )
    }

    @Composable
    private fun UnderstoodButton() {
        // Always enabled; a click logs "understood", runs understoodCallback if one is set, and
        // only then calls dismiss.
        ActionButton(
            modifier = Modifier
                .padding(vertical = 24.dp),
            text = stringResource(id = R.string.understood),
            enabled = true,
            onClick = {
                logButtonClick("understood")
                understoodCallback?.invoke()
                dismiss()
            }
        )
    }

    @Composable
    private fun ProfileIcon(modifier: Modifier) {
        // The clickable is built inside composed so that remember can keep one
        // MutableInteractionSource per composition; the click logs "close" and dismisses without
        // running understoodCallback.
        Icon(
            painter = painterResource(id = R.drawable.icon_outline_close_medium),
            contentDescription = null,
            modifier = modifier
                .padding(start = 0.dp, top = 24.dp, end = 0.dp, bottom = 32.dp)
                .size(24.dp)
                .composed {
                    // Close action without a ripple indication
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            logButtonClick("close")
                            dismiss()
                        }
                    )
                },
            tint = AppColorsLocal.current.brandPrimary.medium
        )

        // Decorative image with no content description, emitted directly into the column below the
        // close icon.
        Image(
            painter = painterResource(R.drawable.medium_success_calendar_mobile),
            contentDescription = null,
        )
    }
}
