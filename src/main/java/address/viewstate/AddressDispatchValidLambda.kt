/*
 * Starts an address lookup. It turns loading on, then calls fetchByKey with a key built from the
 * stored user's address. Two handlers get the result: one for failure and one for the lookup
 * result.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class AddressDispatchValidLambda(
    private val viewModel: CardAddressViewModel
) : () -> Unit {
    override fun invoke() {
        // Loading is set before the fetch, and both handlers set it back to false.
        viewModel.setState(viewModel.getState().copy(isLoading = true))
        val value = viewModel.addressLookupUseCase.value
        val userModel = viewModel.getState().userModel
        val obj = userModel?.basicData?.address?.value
        // When the user model, its basic data or its address is missing, the key passed is null.
        value.fetchByKey((if (obj != null) s80.p_2.m(obj, " ", "") else null), AddressFailureHandler(viewModel), AddressLookupResultHandler(viewModel))
    }
}
