/*
 * Renders the header by calling renderHeader with screen as receiver, passing the showHeader flag
 * and dismiss callback unchanged.
 */
package br.com.garnovel.feature_my_account.notification_center

import androidx.compose.runtime.Composable

internal class NotificationCenterScreenContent(
    private val screen: NotificationCenterHomeScreen,
    private val showHeader: Boolean,
    private val onDismiss: (NotificationCenterAction) -> Unit,
) {
    @Composable
    fun Layout() {
        screen.run {
            renderHeader(showHeader, onDismiss)
        }
    }
}
