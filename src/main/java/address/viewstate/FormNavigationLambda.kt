/*
 * Navigation action that hands the AddressForm captured at construction to the view model's
 * navigator.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel
import cardflow.AddressForm

class FormNavigationLambda(
    private val viewModel: CardAddressViewModel,
    private val form: AddressForm
) : () -> Unit {
    override fun invoke() {
        viewModel.getNavigation().navigate(form)
    }
}
