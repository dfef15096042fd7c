/*
 * Click handler that logs the "edit_financial_data" tap, then sends EditFinancialDataEvent to the
 * callback.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_data

class EditFinancialDataAction(
    val screen: ConfirmDataScreen,
    val callback: (ConfirmDataEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        // Tracking runs first, so the tap is logged before the callback runs.
        screen.trackButtonClick("data_confirmation", "edit_financial_data")
        callback(ConfirmDataEvent.EditFinancialDataEvent)
    }

}
