/*
 * Wraps a date-picker callback as a function object that logs the date_picker_orders click before
 * calling it.
 */
package br.com.garnovel.feature_my_account.all_orders

class DatePickerAction(
    private val fragment: AllOrdersFragment,
    private val onDatePicked: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        fragment.logClick(screen = "Acompanhar Meus Pedidos | Status", button = "date_picker_orders")
        onDatePicked()
    }
}
