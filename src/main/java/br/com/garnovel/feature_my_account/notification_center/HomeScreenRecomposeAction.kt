package br.com.garnovel.feature_my_account.notification_center

import androidx.compose.runtime.Composer
import kotlin.Unit
import app.messagecenter.MessageCenterModel

// Re-runs the notification item when its recompose scope is invalidated.
private class HomeScreenRecomposeAction(
    private val screen: NotificationCenterHomeScreen,
    private val item: MessageCenterModel,
    private val onEvent: (NotificationCenterAction) -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Re-runs with the item and onEvent captured at creation, not with newer values.
     */
    override fun invoke(
        composer: Composer,
        p1: Int,
    ) {
        // changed or 1 sets bit 0 of the flags, so the item is redrawn rather than skipped as
        // unchanged.
        screen.NotificationItem(
            item = item,
            onEvent = onEvent,
            composer = composer,
            changed = changed or 1,
        )
    }
}
