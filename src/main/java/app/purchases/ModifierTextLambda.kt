package app.purchases

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Recomposes PurchaseCaption with the captured arguments.
class ModifierTextLambda(val modifier: Modifier, val value: String, val changedFlags: Int, val defaultFlags: Int) :
    (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The changed argument goes unused; the captured flags are passed on with bit 0 set.
        PurchaseSections.PurchaseCaption(modifier, value, composer, changedFlags or 1, defaultFlags)
    }
}
