/*
 * Stores each IntSize it receives into the shared MutableState, so composables that read that
 * state recompose with the new value.
 */
package br.com.garnovel.feature_card.month_extract

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class MonthSelectionHandler(
    private val selectedMonth: MutableState<IntSize>
) : (IntSize) -> Unit {
    override fun invoke(month: IntSize) {
        selectedMonth.value = month
    }
}
