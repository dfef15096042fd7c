/*
 * Reports the item to the sheet's onItemSelected first, then flips the shared visibility flag, for
 * example from false to true.
 */
package app.variation

import androidx.compose.runtime.MutableState
import app.live.LiveVariationProductModel

class ToggleVisibilityAction(
    private val owner: VariationSheet,
    private val item: LiveVariationProductModel,
    private val visible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        with(owner) {
            onItemSelected(item)
            visible.value = !visible.value
        }
    }
}
