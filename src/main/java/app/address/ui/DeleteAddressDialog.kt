/*
 * A bottom sheet that asks the user to confirm deleting an address: renderContent draws a close
 * icon and a title, then a cancel button and a confirm button. Each of the three controls logs a
 * click label and calls dismiss(); only the confirm button goes on to call onLogout. The
 * overridden onDismiss calls the superclass first and then the caller's onDismiss property.
 */
package app.address.ui

import app.ui3.ActionButton
import android.content.DialogInterface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import app.theme.ColorToken
import secondarybutton.SecondaryButton
import compose.sheet.ComposeBottomSheet
import app.theme2.ExtraBoldTypography
import app.theme2.PrimaryPalette

class DeleteAddressDialog : ComposeBottomSheet() {

    /**
     * Set by the caller; only the confirm button calls it, after dismiss(), and the empty default
     * lets the sheet run when it is never set.
     */
    var onLogout: () -> Unit = {}
    /**
     * The onDismiss override below invokes this property, which shares its name with that method;
     * inside the method, the name without arguments refers to this property.
     */
    var onDismiss: () -> Unit = {}


    @Composable
    override fun renderContent() {

        dialogBody()

    }

    @Composable
    fun dialogBody() {

        // The 24.dp padding is the only inset, and the inner columns fill the width so their
        // centred children centre across the whole sheet.
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            titleRow()

            actionButtons()

        }
    }

    @Composable
    fun titleRow() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {

            // The column centres its children, but this icon is pushed to the end edge; its null
            // content description leaves it without a spoken label.
            Icon(
                painter = painterResource(R.drawable.icon_outline_close_medium),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.End)
                    .composed {
                        // Clickable without a press indication
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            // Logs before dismissing, matching the order used by both buttons
                            // below.
                            logButtonClick("close")
                            dismiss()
                        }
                    },
                tint = PrimaryPalette.medium,
            )

            Text(
                text = stringResource(R.string.delete_address_title),
                modifier = Modifier.padding(bottom = 24.dp),
                style = ExtraBoldTypography.size20.copy(color = PrimaryPalette.lightest),
                textAlign = TextAlign.Center,
            )
        }
    }

    @Composable
    fun actionButtons() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Cancel only logs and dismisses, so onLogout is not called and the caller hears only
            // through onDismiss.
            SecondaryButton(
                text = stringResource(R.string.cancel),
                onClick = {
                    logButtonClick("cancel")
                    dismiss()
                },
            )

            // dismiss() is requested before onLogout runs, so onLogout should not depend on the
            // sheet still being shown.
            ActionButton(
                text = stringResource(R.string.delete_address_confirm_button_text),
                enabled = true,
                onClick = {
                    logButtonClick("logout")
                    dismiss()
                    onLogout.invoke()
                },
                // The danger colour: the palette that error states use.
                backgroundColor = ColorToken.Border,
            )
        }
    }

    /**
     * Runs super first so the base sheet completes its own dismissal handling before the caller's
     * callback runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }


}
