/*
 * Handles the boolean outcome of posting an address. True ends loading and sets
 * postAddressViewState to Unit, while false stores a new bare Throwable as the error and ends
 * loading.
 */
package confirmaddress

import br.com.garnovel.feature_my_account.address.confirm.ConfirmAddressViewModel

internal class BooleanResultHandler(
    private val viewModel: ConfirmAddressViewModel
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            viewModel.setState(
                viewModel.state.copy(
                    isLoading = false,
                    postAddressViewState = Unit,
                )
            )
            // Outside test state, the navigation's loading indicator is also switched off.
            if (!viewModel.state.isTest) {
                viewModel.navigation.setLoading(false)
            }
        } else {
            viewModel.setState(
                viewModel.state.copy(
                    error = Throwable(),
                    isLoading = false,
                )
            )
        }
    }
}
