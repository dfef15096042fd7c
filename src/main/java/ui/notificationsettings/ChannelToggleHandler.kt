/*
 * Switch handler for one notification channel that does not change the setting itself. It looks up
 * a label for the channel and emits ShowBottomSheet carrying the switch's checked state, that
 * label and a ChannelToggleAction. That action sends the flipped setting later, when the sheet's
 * confirm is used.
 */
package ui.notificationsettings

import br.com.garnovel.feature_my_account.notification_center.config.NotificationCenterSettingsScreen
import com.artech.eaplic.garnovel.R

class ChannelToggleHandler(
    private val onToggle: (SettingsAction) -> Unit,
    private val screen: NotificationCenterSettingsScreen,
    private val channel: Int,
    private val enabled: Boolean
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Channel codes 5, 2, 3 and 4 each pick their own string. Any other value, for example 1,
        // falls back to the web notification label.
        val resId = when (channel) {
            5 -> R.string.notification_center_settings_app_notification
            2 -> R.string.word_sms
            3 -> R.string.word_email
            4 -> R.string.word_whatsapp
            else -> R.string.notification_center_settings_web_notification
        }
        val channelLabel = screen.getString(resId)
        onToggle(
            SettingsAction.ShowBottomSheet(
                hasChecked = checked,
                preference = channelLabel,
                onClick = ChannelToggleAction(channel, onToggle, enabled),
                screen = screen
            )
        )
    }
}
