/*
 * Submits the stored address form again through the single-argument submitAddress, and does
 * nothing when no form is stored.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class ResubmitAddressLambda(
    private val viewModel: CardAddressViewModel
) : () -> Unit {
    override fun invoke() {
        val form = viewModel.getState().addressForm
        if (form != null) {
            viewModel.submitAddress(form)
        }
    }
}
