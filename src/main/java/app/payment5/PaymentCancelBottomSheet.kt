/*
 * Shows a bottom sheet that asks the user to confirm cancelling a payment. renderContent draws
 * sheetBody, which stacks a close icon, two text lines, a 40dp gap and two buttons in one
 * scrollable column. The host reacts through two nullable callback fields. onCancelListener fires
 * only from the primary button. onDismissListener fires from onDismiss, so it also follows a
 * cancel. Both fields should be set before the sheet is shown, because each is read only when its
 * event happens.
 */
package app.payment5

import app.ui3.ActionButton
import android.content.DialogInterface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import secondarybutton.SecondaryActionButton
import compose.sheet.ComposeBottomSheet
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

class PaymentCancelBottomSheet : ComposeBottomSheet() {

    /**
     * Runs from onDismiss, so it fires for every close that passes through that method: the close
     * icon, both buttons and any other dismissal of the dialog.
     */
    var onDismissListener: (() -> Unit)? = null

    /**
     * Called only by the primary button, and just before dismiss, so one confirm tap invokes this
     * listener first and then onDismissListener.
     */
    var onCancelListener: (() -> Unit)? = null

    @Composable
    override fun renderContent() {
        sheetBody()
    }

    @Composable
    fun cancelButtons() {
        // The cancel callback runs before dismiss, so the host learns of the cancellation before
        // it gets the dismiss notification.
        ActionButton(
            text = stringResource(id = R.string.cancel_payment_bottom_sheet_button),
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
            onClick = {
                this.onCancelListener?.invoke()
                dismiss()
            }
        )
        // Only closes the sheet, so the host sees a dismiss with no cancel callback.
        SecondaryActionButton(
            modifier = Modifier.padding(bottom = 24.dp),
            text = stringResource(id = R.string.cancel_payment_bottom_sheet_button_second),
            onClick = {
                dismiss()
            }
        )
    }

    @Composable
    fun sheetBody() {
        // verticalScroll keeps the buttons reachable on short screens or with large fonts, where
        // the content can be taller than the sheet.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Alignment.End overrides the column's Start alignment for this child alone, which
            // puts the icon at the right edge.
            closeButton(modifier = Modifier
                .align(Alignment.End)
                .padding(top = 24.dp))
            sheetTitles()
            Spacer(modifier = Modifier.height(40.dp))
            cancelButtons()
        }
    }

    @Composable
    fun closeButton(modifier: Modifier) {
        Icon(
            painter = painterResource(id = R.drawable.icon_outline_close_medium),
            contentDescription = null,
            modifier = modifier
                .size(40.dp)
                .padding(start = 8.dp).composed {
                    // indication = null removes the ripple on the icon while it stays clickable;
                    // each tap logs "close" and then dismisses.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        logButtonClick("close")
                        dismiss()
                    }
                },
            tint = LocalAppColors.current.primary.medium
        )
        Spacer(modifier = Modifier.width(8.dp))
    }

    @Composable
    fun sheetTitles() {
        Text(
            text = stringResource(id = R.string.cancel_payment_bottom_sheet_title),
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.extraBold.size22.copy(
                color = LocalAppColors.current.primary.lightest
            )
        )
        Text(
            text = stringResource(id = R.string.cancel_payment_bottom_sheet_subtitle),
            modifier = Modifier.padding(bottom = 16.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.regular.size14.copy(
                color = LocalAppColors.current.neutral.gray2
            )
        )
    }

    /**
     * The listener runs before the superclass handles the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        this.onDismissListener?.invoke()
        super.onDismiss(dialog)
    }
}
