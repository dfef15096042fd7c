/*
 * Stores the boolean from an address update in putAddressViewState and always clears isLoading.
 * When the boolean is true and test state is off, it switches on the navigation's loading
 * indicator.
 */
package confirmaddress

import br.com.garnovel.feature_my_account.address.confirm.ConfirmAddressViewModel

internal class LoadingStateUpdater(
    private val viewModel: ConfirmAddressViewModel
) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        viewModel.setState(
            viewModel.state.copy(
                isLoading = false,
                putAddressViewState = loading,
            )
        )
        if (loading && !viewModel.state.isTest) {
            viewModel.navigation.setLoading(true)
        }
    }
}
