/*
 * Event sink that forwards every screen event, unchanged, to the view model's handleAction.
 */
package br.com.garnovel.feature_my_account.consult_price.consult_product_price

class ViewActionDispatcher(val viewModel: ConsultProductPriceViewModel) : (ConsultProductPriceEvent) -> Unit {
    override fun invoke(action: ConsultProductPriceEvent) {
        this.viewModel.handleAction(action)
    }
}
