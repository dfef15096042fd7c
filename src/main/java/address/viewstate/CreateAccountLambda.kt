/*
 * Create-account action: tells the view model's navigation to open the account creation flow.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class CreateAccountLambda(
    private val viewModel: CardAddressViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.getNavigation().openCreateAccount()
    }
}
