/*
 * Calls navigateToCardPage with "show_term" and marks deliveryState as loading. It then runs
 * tokenProvider with the order model's number and two handlers bound to the view model.
 */
package br.com.garnovel.feature_card.my_card

import app.fragments.postLoading
import my_card.actions.DeliveryErrorHandler
import my_card.actions.DeliveryHandler

class ShowTermAction(
    private val fragment: MyCardFragment
) : () -> Unit {
    override fun invoke() {
        fragment.navigateToCardPage("show_term")
        with(fragment.viewModel) {
            // Empty when the order or its model is missing.
            val ticket = fragment.viewModel.order.data?.ralviRixModel?.number ?: ""
            val onPayment = DeliveryErrorHandler(this)
            val onSuccess = DeliveryHandler(this)
            deliveryState.postLoading()
            tokenProvider.execute(ticket, onPayment, onSuccess)
        }
    }
}
