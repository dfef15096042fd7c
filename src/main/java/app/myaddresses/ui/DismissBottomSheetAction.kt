/*
 * Closes the confirm-delete sheet held in state and clears that field.
 */
package app.myaddresses.ui

import br.com.garnovel.feature_my_account.my_addresses.my_address.MyAddressViewModel

class DismissBottomSheetAction(
    private val viewModel: MyAddressViewModel
) : () -> Unit {
    override fun invoke() {
        val sheet = viewModel.getState().confirmDeleteAddressBottomSheet
        // A null sheet skips dismissal; state is still cleared.
        sheet?.dismissAllowingStateLoss()
        viewModel.setState(viewModel.getState().copy(confirmDeleteAddressBottomSheet = null))
    }
}
