package app.purchases

import androidx.compose.runtime.Composable

// Recomposes drawRatingSection with the captured arguments.
class ActionButtonLambda(val enabled: Boolean, val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        drawRatingSection(enabled, onClick)
    }
}
