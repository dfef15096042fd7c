/*
 * State of the address confirmation screen: the address and phone, arguments for an update, put
 * and post results, the rendering screen, and edit-flow and test flags.
 */
package confirmaddress

import address.AddressModel
import br.com.garnovel.feature_my_account.address.confirm.ConfirmAddressScreen
import app.userdata.UserAddressModel
import viewstate.BaseViewState

data class ConfirmAddressViewState(
    override var error: Throwable? = null,
    override val isLoading: Boolean = false,
    val model: UserAddressModel? = null,
    val phoneNumber: String = "",
    val addressPutArgsModel: AddressModel? = null,
    val postAddressViewState: Unit? = null,
    val putAddressViewState: Boolean = false,
    val screen: ConfirmAddressScreen = ConfirmAddressScreen(),
    val isFlowToEditScreen: Boolean = false,
    val isTest: Boolean = false,
) : BaseViewState(error, isLoading) {
    /**
     * Error is the only var, so clearing it changes this instance in place.
     */
    override fun clearError() {
        error = null
    }
}
