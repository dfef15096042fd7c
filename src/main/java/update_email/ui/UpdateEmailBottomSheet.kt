/*
 * Renders a confirmation bottom sheet in Compose with a close icon, a warning illustration, a
 * title and a primary button. The close icon and the button both log a click and dismiss the
 * sheet, but only the button calls onPressed first. The caller's two callbacks are the only way
 * the sheet reports what the user chose.
 */
package update_email.ui

import android.content.DialogInterface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui3.PrimaryButton
import compose.sheet.ComposeBottomSheet

/**
 * Callers must set onPressed and onDismissEvent before showing the sheet, because both default to
 * no-ops and nothing else reports the user's choice.
 */
class UpdateEmailBottomSheet : ComposeBottomSheet() {

    /**
     * Called only from the primary button's click, never from the close icon.
     */
    var onPressed: () -> Unit = {}
    /**
     * Called from onDismiss, so it fires when the close icon, the button or any other dismissal
     * closes the dialog.
     */
    var onDismissEvent: () -> Unit = {}

    @Composable
    override fun renderContent() {
        SheetContent()
    }

    @Composable
    fun SheetContent() {
        // Resolved during composition because stringResource is composable; the title Text below
        // uses it.
        val text = stringResource(com.artech.eaplic.garnovel.R.string.same_email_bottom_sheet_title)
        // Fills the width with 16 dp padding, and scrolls vertically so all controls stay
        // reachable when the content is taller than the sheet.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Aligned to the end edge, overriding the Column's centred alignment, so the close
            // icon sits at the top end above the other content.
            Icon(
                painter = painterResource(com.artech.eaplic.garnovel.R.drawable.icon_outline_close_medium_light),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.End)
                    .composed {
                        // Clickable without a ripple indication
                        val interactionSource = remember { MutableInteractionSource() }
                        // The interaction source is remembered inside composed, so each use of
                        // this modifier keeps one source across recompositions.
                        clickable(
                            interactionSource = interactionSource,
                            indication = null,
                        ) {
                            // The "close" label separates this path from the "change_email" button
                            // in the click log.
                            logButtonClick("close")
                            // This path never calls onPressed, so the caller learns of it only
                            // through onDismissEvent.
                            dismiss()
                        }
                    },
                tint = AppColorsLocal.LocalAppColors.current.primary.medium,
            )
            // A null contentDescription marks the illustration as decorative for accessibility
            // services.
            Image(
                painter = painterResource(com.artech.eaplic.garnovel.R.drawable.medium_warning_email_mobile_hand),
                contentDescription = null,
            )
            // The 64 dp bottom padding puts space between the title and the button below.
            Text(
                text = text,
                modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 64.dp),
                style = AppTypographyLocal.LocalAppTypography.current.extraBold.size22.copy(
                    color = AppColorsLocal.LocalAppColors.current.primary.lightest,
                    textAlign = TextAlign.Center,
                ),
            )
            // The click is logged and onPressed runs before dismiss, so the caller hears about the
            // confirmation while the sheet is still attached.
            PrimaryButton(
                text = stringResource(com.artech.eaplic.garnovel.R.string.same_email_bottom_sheet_button_text),
                onClick = {
                    logButtonClick("change_email")
                    onPressed()
                    dismiss()
                },
            )
        }
    }

    /**
     * Super runs first so the base sheet completes its own dismissal before onDismissEvent is
     * notified, whichever control closed it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissEvent()
    }
}
