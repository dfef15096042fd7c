/*
 * Submits the stored address form with the one-argument submitAddress, and skips the call when the
 * form is null.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class SubmitAddressLambda(
    private val viewModel: CardAddressViewModel
) : () -> Unit {
    override fun invoke() {
        val form = viewModel.getState().addressForm
        if (form != null) {
            viewModel.submitAddress(form)
        }
    }
}
