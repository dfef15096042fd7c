package app.quantity

import androidx.compose.runtime.MutableState

/**
 * Selects the installment with the given quantity, falling back to the first one.
 */
class SelectedIndexUpdater(
    private val selectedIndex: MutableState<Int>,
    private val installments: List<Installment>
) : (Int) -> Unit {
    override fun invoke(quantity: Int) {
        // An unmatched quantity yields index 0, even when installments is empty.
        selectedIndex.value = installments.indexOfFirst { it.quantity == quantity }
            .takeIf { it != -1 } ?: 0
    }
}
