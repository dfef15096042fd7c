package br.com.garnovel.feature_card.payment

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Action that updates the selected options list.
 *
 * @property items Mutable list of flags marking which option is selected.
 * @property index Index of the item selected in the list.
 */
class SelectSingleItemAction(
    private val items: SnapshotStateList<Boolean>,
    private val index: Int
) : (Boolean) -> Unit {

    /**
     * Called when an item is selected.
     *
     * @param isSelected Indicates whether the item was selected.
     */
    override fun invoke(isSelected: Boolean) {
        // Clears the first marked flag so at most one item stays selected; when nothing is marked,
        // nothing is cleared.
        items.indexOf(true).takeIf { it >= 0 }?.let {
            items[it] = false
        }

        // Throws IndexOutOfBoundsException when index is outside the list.
        items[index] = true
    }
}
