package app.purchases

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Recomposes IconTextRow with the captured arguments.
class ModifierTwoTextLambda(
    val iconResId: Int,
    val changedFlags: Int,
    val defaultFlags: Int,
    val modifier: Modifier,
    val label: String,
    val value: String
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The arguments are passed in IconTextRow's order, which is not this class's field order.
        PurchaseSections.IconTextRow(iconResId, changedFlags or 1, defaultFlags, composer, modifier, label, value)
    }
}
