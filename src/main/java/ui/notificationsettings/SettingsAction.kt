/*
 * These are the actions the settings view model handles: loading and joining channel settings,
 * saving one channel's enable flag, and confirming a preference change either directly or through
 * a bottom sheet.
 */
package ui.notificationsettings

import app.model.ActiveChannelsModel
import br.com.garnovel.feature_my_account.notification_center.config.NotificationCenterSettingsScreen

sealed class SettingsAction {
    data class GetSettings(val activeChannelsModels: List<ActiveChannelsModel>) : SettingsAction()
    data class PutSettings(val id: Int, val enable: Boolean) : SettingsAction()
    data class ShowBottomSheet(
        val hasChecked: Boolean,
        val preference: String,
        val onClick: (() -> Unit),
        val screen: NotificationCenterSettingsScreen,
    ) : SettingsAction()
}
