package app.purchases

import androidx.compose.runtime.Composer

// Recomposes drawRatingSection with the captured arguments.
class ActionButtonLambda(val enabled: Boolean, val onClick: () -> Unit, val changedFlags: Int) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Ignores the incoming changed value and reuses the captured flags with bit 0 set.
        ProductSummaryScreen.drawRatingSection(enabled, onClick, composer, changedFlags or 1)
    }
}
