package br.com.garnovel.feature_card.payment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.delay

/**
 * Action that clears the selection of an item after a delay.
 *
 * @property items Mutable list of flags marking which option is selected.
 * @property index Index of the item to unmark.
 * @property resultState State that is reset together with the item.
 */
class ResetSelectionAfterDelay(
    private val items: SnapshotStateList<Boolean>,
    private val index: Int,
    private val resultState: MutableState<Boolean>
) {

    /**
     * Waits two seconds, then unmarks the item.
     */
    suspend operator fun invoke() {
        // Suspends for 2000 ms without blocking the thread; if the coroutine is cancelled during
        // the wait, neither state is reset.
        delay(2000)
        resultState.value = false
        // Throws IndexOutOfBoundsException when index is outside the list.
        items[index] = false
    }
}
