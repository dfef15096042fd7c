/*
 * Success callback taking Unit. It copies the current view model state with only
 * phoneNumberViewState set to the fixed message, so error and every other field stay unchanged.
 */
package change_address.actions

import br.com.garnovel.feature_my_account.my_addresses.change_my_address.ChangeMyAddressViewModel

class SuccessStateUpdater(private val viewModel: ChangeMyAddressViewModel, private val message: String) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        viewModel.setState(
            viewModel.getState().copy(
                phoneNumberViewState = message
            )
        )
    }
}
