/*
 * Result callback that ends loading, records success, then reloads the address list.
 */
package app.myaddresses.ui

import br.com.garnovel.feature_my_account.my_addresses.my_address.MyAddressViewModel

class LoadingStateAction(
    private val viewModel: MyAddressViewModel
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        viewModel.setState(viewModel.getState().copy(
            isLoading = false,
            newMainAddressesViewState = isSuccess
        ))
        // Reload runs on both success and failure.
        viewModel.loadAddresses()
    }
}
