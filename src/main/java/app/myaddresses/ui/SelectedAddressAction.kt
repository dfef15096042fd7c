/*
 * Callback bound to one address that asks the view model to delete it.
 */
package app.myaddresses.ui

import address.model.MyAddressInfoModel
import app.util.toIntOrZero
import br.com.garnovel.feature_my_account.my_addresses.my_address.MyAddressViewModel

class SelectedAddressAction(
    private val viewModel: MyAddressViewModel,
    private val address: MyAddressInfoModel
) : () -> Unit {
    override fun invoke() {
        // The id is converted with toIntOrZero before the call.
        viewModel.deleteAddress(address.idAddress.toIntOrZero())
    }
}
