package br.com.garnovel.feature_my_account.notification_center

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Re-runs the title item when its recompose scope is invalidated.
private class HomeScreenRecomposeText(
    private val screen: NotificationCenterHomeScreen,
    private val text: String,
    private val value: Long,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        screen.NotificationTitleItem(
            text,
            Color(value)
        )
    }
}
