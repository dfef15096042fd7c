/*
 * Composable snapshot of one notification channel row. It forwards the channel, index, label,
 * enabled state and toggle callback captured at construction to the screen's NotificationRow, so
 * the row shows those fixed values until a new instance is created.
 */
package ui.notificationsettings

import br.com.garnovel.feature_my_account.notification_center.config.NotificationCenterSettingsScreen
import androidx.compose.runtime.Composable

class NotificationSettingsContent(
    private val screen: NotificationCenterSettingsScreen,
    private val channel: Int,
    private val index: Int,
    private val label: String,
    private val enabled: Boolean,
    private val onToggle: (SettingsAction) -> Unit,
    private val flags: Int
) {
    /**
     * Draws the channel's row again with the values captured at creation.
     */
    @Composable
    operator fun invoke() {
        screen.NotificationRow(
            channel,
            index,
            label,
            enabled,
            onToggle
        )
    }
}
