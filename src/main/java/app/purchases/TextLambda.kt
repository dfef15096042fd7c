package app.purchases

import androidx.compose.runtime.Composer

// Recomposes drawContentSection with the captured arguments.
class TextLambda(val value: String, val changedFlags: Int) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Ignores changed and re-calls with the captured flags, bit 0 set.
        PurchaseSections.drawContentSection(changedFlags or 1, composer, value)
    }
}
