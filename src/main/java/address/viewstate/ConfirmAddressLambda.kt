/*
 * Confirm action: marks the address as confirmed in state, then submits the stored form with the
 * second argument true.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class ConfirmAddressLambda(
    private val viewModel: CardAddressViewModel
) : () -> Unit {
    override fun invoke() {
        // The flag is set even when no form is stored, in which case nothing is submitted.
        viewModel.setState(viewModel.getState().copy(addressConfirmed = true))
        val form = viewModel.getState().addressForm
        if (form != null) {
            viewModel.submitAddress(form, true)
        }
    }
}
