/*
 * Holds a screen, one message and its event callback, and invoking the object composes that
 * screen's NotificationItem with the message and callback.
 */
package br.com.garnovel.feature_my_account.notification_center

import androidx.compose.runtime.Composable
import app.messagecenter.MessageCenterModel

// Re-runs the notification item when its recompose scope is invalidated.
private class HomeScreenRecomposeAction(
    private val screen: NotificationCenterHomeScreen,
    private val item: MessageCenterModel,
    private val onEvent: (NotificationCenterAction) -> Unit,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        screen.NotificationItem(
            item = item,
            onEvent = onEvent,
        )
    }
}
