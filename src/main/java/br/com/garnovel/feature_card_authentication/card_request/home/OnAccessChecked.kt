/*
 * Treats a false access result as failure and dispatches ShowError; a true result does nothing.
 */
package br.com.garnovel.feature_card_authentication.card_request.home

class OnAccessChecked(
    private val viewModel: CardRequestHomeViewModel
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (!value) viewModel.dispatcherViewAction(CardRequestHomeViewAction.ShowError)
    }
}
