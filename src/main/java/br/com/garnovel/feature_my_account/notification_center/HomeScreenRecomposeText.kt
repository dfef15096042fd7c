package br.com.garnovel.feature_my_account.notification_center

import androidx.compose.runtime.Composer
import kotlin.Unit

// Re-runs the title item when its recompose scope is invalidated.
private class HomeScreenRecomposeText(
    private val screen: NotificationCenterHomeScreen,
    private val text: String,
    private val value: Long,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * p1 is ignored; the flags captured at creation are reused for every re-run.
     */
    override fun invoke(
        composer: Composer,
        p1: Int,
    ) {
        // changed or 1 sets bit 0 of the flags, so this call re-runs the title instead of skipping
        // it.
        screen.NotificationTitleItem(
            text,
            value,
            composer,
            changed or 1
        )
    }
}
