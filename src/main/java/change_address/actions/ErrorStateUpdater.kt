/*
 * Failure callback for an operation. It copies the current view model state with the throwable
 * stored as error and the fixed message put in phoneNumberViewState.
 */
package change_address.actions

import br.com.garnovel.feature_my_account.my_addresses.change_my_address.ChangeMyAddressViewModel

class ErrorStateUpdater (private val viewModel: ChangeMyAddressViewModel, private val message: String) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.setState(
            viewModel.getState().copy(
                error = it,
                phoneNumberViewState = message
            )
        )
    }
}
