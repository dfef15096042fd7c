/*
 * Forwards the grouped notifications, the header and footer flags and the click callback unchanged
 * to NotificationList, which is called with screen as receiver through run, so Layout adds no
 * behavior of its own.
 */
package br.com.garnovel.feature_my_account.notification_center

import androidx.compose.runtime.Composable
import app.messagecenter.MessageCenterModel

internal class NotificationCenterContent(
    private val screen: NotificationCenterHomeScreen,
    private val groupedNotifications: List<List<MessageCenterModel>>,
    private val showHeader: Boolean,
    private val showFooter: Boolean,
    private val onNotificationClick: (NotificationCenterAction) -> Unit,
) {
    @Composable
    fun Layout() {
        screen.run {
            NotificationList(groupedNotifications, showHeader, showFooter, onNotificationClick)
        }
    }
}
