/*
 * Click handler that first records a tracked button click with two fixed labels and then runs the
 * supplied onViewInvoice action.
 */
package historic

import br.com.garnovel.feature_card.historic.PaymentHistoricFragment

class ViewInvoiceClick(
    private val fragment: PaymentHistoricFragment,
    private val onViewInvoice: () -> Unit
) : () -> Unit {

    override fun invoke() {
        fragment.trackButtonClick(
            "payment_historic",
            "Ver fatura"
        )
        onViewInvoice()
    }
}
