/*
 * Close handler for the overdue invoice dialog: it logs a "close" click, then clears the view
 * model error.
 */
package br.com.garnovel.feature_card.overdue_invoice

class CloseInvoiceAction(val fragment: OverdueInvoiceFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            logButtonClick("close")
            viewModel.clearError()
        }
    }
}
