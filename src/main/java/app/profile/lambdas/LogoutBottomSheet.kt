/*
 * Draws a centred column with a close icon, a title, a cancel button and a confirm button, spaced
 * 16dp apart. Close and cancel only log and dismiss; confirm logs, dismisses and then calls
 * onLogout. The onDismiss override forwards each dismissal to onDismissed, so a confirmed logout
 * runs both callbacks.
 */
package app.profile.lambdas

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.ExtraBoldTypography
import app.theme2.PrimaryPalette
import app.ui.button2.TextButton
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet

/**
 * Asks the user to confirm leaving the account from the profile screen. The callbacks live in
 * fields, so a sheet the system recreates only closes.
 */
class LogoutBottomSheet : ComposeBottomSheet() {

    /** Runs after the sheet is dismissed by the confirm button. */
    var onLogout: () -> Unit = {}

    /** Runs whichever way the sheet closes. */
    var onDismissed: () -> Unit = {}

    @Composable
    override fun renderContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Aligning to End overrides the column's centring for this icon only. With indication
            // null, a tap shows no ripple.
            Icon(
                painter = painterResource(R.drawable.icon_outline_close_medium),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.End)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        logButtonClick("close")
                        dismiss()
                    },
                tint = PrimaryPalette.medium,
            )
            // The bottom padding adds to the column's 16dp spacing, so the gap from the title to
            // the cancel button is 24 + 16 = 40dp.
            Text(
                text = stringResource(R.string.logout_bottom_sheet_title),
                modifier = Modifier.padding(bottom = 24.dp),
                style = ExtraBoldTypography.size20.copy(color = PrimaryPalette.lightest),
                textAlign = TextAlign.Center,
            )
            TextButton(
                text = stringResource(R.string.cancel),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    logButtonClick("cancel")
                    dismiss()
                },
            )
            // onLogout runs after dismiss is requested. Both callbacks default to empty lambdas,
            // so on a sheet the system rebuilt, confirm only logs and closes.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.logout_bottom_sheet_button),
                onClick = {
                    logButtonClick("logout")
                    dismiss()
                    onLogout()
                },
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super runs first, so the dialog's own dismissal handling finishes before the onDismissed
        // callback.
        super.onDismiss(dialog)
        onDismissed()
    }
}
