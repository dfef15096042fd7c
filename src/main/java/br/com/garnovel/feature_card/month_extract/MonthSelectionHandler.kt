package br.com.garnovel.feature_card.month_extract

import androidx.compose.runtime.MutableState
import k3.j_2

/**
 * Click callback that writes the picked month into Compose state, so any composable reading it
 * redraws.
 */
class MonthSelectionHandler(
    private val selectedMonth: MutableState<j_2>
) : (j_2) -> Unit {
    override fun invoke(month: j_2) {
        selectedMonth.value = month
    }
}
