/*
 * Handles a pick in the salary options sheet by sending three events in order: the picked
 * position, the picked text, then validation of that text.
 */
package br.com.garnovel.feature_card_authentication.card_register.income_data

class SalaryOptionSelectedAction(
    private val onEvent: (IncomeDataEvent) -> Unit,
) : (Int, String) -> Unit {
    override fun invoke(selectedPosition: Int, selectedOption: String) {
        onEvent(IncomeDataEvent.ChangeCurrentSalary(selectedPosition))
        onEvent(IncomeDataEvent.ChangeInputSalary(selectedOption))
        onEvent(IncomeDataEvent.ValidateSalary(selectedOption))
    }
}
