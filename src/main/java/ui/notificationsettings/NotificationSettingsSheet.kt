/*
 * Bottom sheet that asks the user to confirm deactivating a notification setting. Callers set
 * settingsLabel, which fills the description text, and may replace onDeactivate and onDismissed,
 * whose defaults do nothing. The close icon and the cancel button both log a click and dismiss
 * without calling onDeactivate. The primary button logs a click, runs onDeactivate, then
 * dismisses. The onDismiss override lets the base class handle the dismissal first and then calls
 * onDismissed.
 */
package ui.notificationsettings

import android.content.DialogInterface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
import compose.sheet.ComposeBottomSheet
import app.ui3.PrimaryButton
import app.ui.button2.TextButton
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

class NotificationSettingsSheet : ComposeBottomSheet() {
    /**
     * Called from onDismiss after the base class handling.
     */
    var onDismissed: () -> Unit = NoOpDismissAction
    /**
     * Called only by the primary button, and before dismiss(), so the caller's deactivation work
     * runs before any dismissal handling.
     */
    var onDeactivate: () -> Unit = NoOpDeactivateAction
    /**
     * Read when the description is composed. It is a plain property, not Compose state, so
     * changing it after the sheet is drawn does not by itself redraw the text. Set it before
     * showing the sheet.
     */
    var settingsLabel: String = ""

    /**
     * super.onDismiss runs first so the base class finishes its own dismissal handling before the
     * caller's callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed()
    }

    /**
     * The whole sheet body comes from settingsContent.
     */
    @Composable
    override fun renderContent() {
        settingsContent()
    }

    @Composable
    fun settingsContent() {
        // 16 dp is reused for the outer padding, the image's vertical padding and the primary
        // button's top. 8 dp is used for the description's top and the primary button's bottom.
        val padding = 16.dp
        val smallPadding = 8.dp
        // Colours and typography come from the app's composition locals, so the sheet follows
        // whatever theme provides them.
        val colors = AppColorsLocal.LocalAppColors.current
        val typography = AppTypographyLocal.LocalAppTypography.current
        // 1.0f fills the full available width before the 16 dp padding is applied.
        Column(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(padding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The close icon is aligned to the end side and sized at 32 dp.
            Icon(
                painter = painterResource(R.drawable.icon_outline_close_medium_light),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.End)
                    .size(32.dp)
                    .composed {
                        // Remembered interaction source for the close click
                        val interactionSource = remember { MutableInteractionSource() }
                        // indication = null keeps the icon clickable but draws no press feedback.
                        // The interaction source is remembered so it survives recomposition of
                        // this modifier.
                        clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = CloseClickAction(this@NotificationSettingsSheet),
                        )
                    },
                tint = colors.primary.medium,
            )
            // Decorative image with no content description, padded 16 dp above and below.
            Image(
                painter = painterResource(R.drawable.medium_warning_mobile_sad),
                contentDescription = null,
                modifier = Modifier.padding(vertical = padding),
            )

            // Title and description are both centred.
            Text(
                text = stringResource(R.string.notification_center_settings_bt_title),
                style = typography.extraBold.size22.copy(
                    color = colors.primary.lightest,
                    textAlign = TextAlign.Center,
                ),
            )

            // settingsLabel is substituted into the description string's format argument. The
            // description gets 24 dp on both sides, 8 dp above and 48 dp below, which separates it
            // from the buttons.
            Text(
                text = stringResource(R.string.notification_center_settings_bt_description, settingsLabel),
                modifier = Modifier.padding(start = 24.dp, top = smallPadding, end = 24.dp, bottom = 48.dp),
                style = typography.regular.size16.copy(
                    color = colors.neutral.gray2,
                    textAlign = TextAlign.Center,
                ),
            )

            // Cancel only logs and dismisses, and onDeactivate is not called.
            TextButton(
                text = stringResource(R.string.cancel),
                onClick = {
                    logButtonClick("cancel")
                    dismiss()
                },
            )
            // Always enabled. The click is logged first, then onDeactivate runs, then dismiss() is
            // called.
            PrimaryButton(
                modifier = Modifier.padding(top = padding, bottom = smallPadding),
                text = stringResource(R.string.notification_center_settings_bt_button),
                enabled = true,
                onClick = {
                    logButtonClick("deactivate_notification_button")
                    onDeactivate()
                    dismiss()
                },
            )
        }
    }
}
