/*
 * Handles a pick in the schooling options sheet by sending three events in order: the picked
 * position, the picked text, and then validation of that text.
 */
package br.com.garnovel.feature_card_authentication.card_register.income_data

class SchoolingOptionSelectedAction(
    private val onEvent: (IncomeDataEvent) -> Unit,
) : (Int, String) -> Unit {
    override fun invoke(selectedPosition: Int, selectedOption: String) {
        onEvent(IncomeDataEvent.ChangeCurrentSchooling(selectedPosition))
        onEvent(IncomeDataEvent.ChangeInputSchooling(selectedOption))
        onEvent(IncomeDataEvent.ValidateSchooling(selectedOption))
    }
}
