package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class AddressFailureHandler(
    private val viewModel: CardAddressViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // The error itself is never read; loading is cleared, then the flow goes on with the form.
        viewModel.setState(viewModel.getState().copy(isLoading = false))
        viewModel.getNavigation().setFlowState(viewModel.buildAddressForm(), viewModel.getState().phoneNumber, null, null)
    }
}
