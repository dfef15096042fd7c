/*
 * Screen state for the address list: loading, error, open delete sheet, addresses and result
 * flags.
 */
package app.myaddresses.ui

import address.model.MyAddressInfoModel
import app.address.ui.DeleteAddressDialog
import app.base.BaseViewState
import br.com.garnovel.feature_my_account.my_addresses.my_address.MyAddressesScreen

data class MyAddressesViewState(
    override var error: Throwable? = null,
    override val isLoading: Boolean = false,
    val confirmDeleteAddressBottomSheet: DeleteAddressDialog? = null,
    val myAddressesViewState: List<MyAddressInfoModel> = emptyList(),
    val newMainAddressesViewState: Boolean = false,
    val deleteAddressViewState: Boolean = false,
    val screen: MyAddressesScreen = MyAddressesScreen()
) : BaseViewState(error, isLoading) {
    /**
     * error is a var, so clearing changes this instance in place instead of producing a copy.
     */
    override fun clearError() {
        error = null
    }
}
