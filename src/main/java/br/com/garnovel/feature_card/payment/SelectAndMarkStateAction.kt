package br.com.garnovel.feature_card.payment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Action that updates the selected options list.
 *
 * @property items Mutable list of flags marking which option is selected.
 * @property index Index of the item selected in the list.
 * @property resultState State set once the item is selected.
 */
class SelectAndMarkStateAction(
    private val items: SnapshotStateList<Boolean>,
    private val index: Int,
    private val resultState: MutableState<Boolean>
) : (Boolean) -> Unit {

    /**
     * Called when an item is selected.
     *
     * @param isSelected Indicates whether the item was selected.
     */
    override fun invoke(isSelected: Boolean) {
        // Unmarks the previously selected item, if there is one, so only one flag stays true.
        items.indexOf(true).takeIf { it >= 0 }?.let {
            items[it] = false
        }

        // Marking happens after clearing, so reselecting the same index still leaves it marked.
        items[index] = true
        // The result state is set only after the list is updated.
        resultState.value = true
    }
}
