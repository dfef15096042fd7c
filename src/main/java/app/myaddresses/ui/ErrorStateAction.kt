/*
 * Error callback: stores the throwable in state and turns loading off.
 */
package app.myaddresses.ui

import br.com.garnovel.feature_my_account.my_addresses.my_address.MyAddressViewModel

class ErrorStateAction(
    private val viewModel: MyAddressViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // copy keeps every other state field as is.
        viewModel.setState(viewModel.getState().copy(
            error = throwable,
            isLoading = false
        ))
    }
}
