/*
 * Submits the stored address form with the second argument true, and does nothing when no form is
 * in state.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class ConfirmSubmitLambda(
    private val viewModel: CardAddressViewModel
) : () -> Unit {
    override fun invoke() {
        val form = viewModel.getState().addressForm
        if (form != null) {
            viewModel.submitAddress(form, true)
        }
    }
}
