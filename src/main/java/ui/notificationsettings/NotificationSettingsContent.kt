package ui.notificationsettings

import br.com.garnovel.feature_my_account.notification_center.config.NotificationCenterSettingsScreen
import androidx.compose.runtime.Composer

class NotificationSettingsContent(
    private val screen: NotificationCenterSettingsScreen,
    private val channel: Int,
    private val index: Int,
    private val label: String,
    private val enabled: Boolean,
    private val onToggle: (SettingsAction) -> Unit,
    private val flags: Int
) : (Composer, Int) -> Unit {
    /**
     * changed is ignored, and bit 0 is always set on the flags passed to settingsItem.
     */
    override fun invoke(composer: Composer, changed: Int) {
        NotificationCenterSettingsScreen.settingsItem(
            screen,
            channel,
            index,
            label,
            enabled,
            onToggle,
            composer,
            flags or 1
        )
    }
}
