/*
 * Callable that passes the Initialize event to the view model's handleAction when invoked.
 */
package br.com.garnovel.feature_my_account.consult_price.consult_product_price

class InitializeOnStart(
    private val presenter: ConsultProductPriceViewModel
) : () -> Unit {
    override fun invoke() {
        presenter.handleAction(ConsultProductPriceEvent.Initialize)
    }
}
