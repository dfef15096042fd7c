package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class AddressFailureHandler(
    private val viewModel: CardAddressViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // The error itself is never read; loading is cleared, then the address form opens.
        viewModel.setState(viewModel.getState().copy(isLoading = false))
        viewModel.getNavigation().navigate(viewModel.buildAddressForm())
    }
}
