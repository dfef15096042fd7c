package app.purchases

import androidx.compose.runtime.Composer

// Recomposes ProductCountLabel with the captured arguments.
class IntTextLambda(val text: String, val count: Int, val changedFlags: Int) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Passed in ProductCountLabel's order, with count first and text last.
        PurchaseSections.ProductCountLabel(count, changedFlags or 1, composer, text)
    }
}
