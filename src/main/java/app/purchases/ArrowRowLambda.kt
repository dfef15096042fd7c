package app.purchases

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Recomposes drawTitledSection with the captured arguments.
class ArrowRowLambda(
    val icon: Int,
    val changedFlags: Int,
    val defaultFlags: Int,
    val modifier: Modifier,
    val label: String,
    val value: String
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; the captured flags are reused with bit 0 set.
        ProductSummaryScreen.drawTitledSection(icon, changedFlags or 1, defaultFlags, composer, modifier, label, value)
    }
}
