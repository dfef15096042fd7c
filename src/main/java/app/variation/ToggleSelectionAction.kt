/*
 * Click callback that first reports the item to the sheet's listener, then inverts the card's
 * selected flag.
 */
package app.variation

import androidx.compose.runtime.MutableState
import app.live.LiveVariationProductModel

class ToggleSelectionAction(
    private val sheet: VariationSheet,
    private val item: LiveVariationProductModel,
    private val selection: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        sheet.onItemSelected(item)
        selection.value = !selection.value
    }
}
