/*
 * Lists the events that ConfirmAddressViewModel.handleAction branches on, one subclass per screen
 * request, from loading arguments to saving or editing an address.
 */
package br.com.garnovel.feature_my_account.address.confirm

import br.com.garnovel.feature_my_account.address.confirm.success.ConfirmAddressSuccessScreen
import address.model.MyAddressPutModel
import app.userdata.UserAddressModel
import app.address.model.AddressModel

sealed class ConfirmAddressAction {
    data class EditMyAddress(val model: MyAddressPutModel?) : ConfirmAddressAction()

    /**
     * Reads the stored screen's arguments, so GetReferencesScreen must have stored that screen
     * first.
     */
    object LoadAddressArguments : ConfirmAddressAction()

    data class GetArgumentsSuccess(val screen: ConfirmAddressSuccessScreen) : ConfirmAddressAction()

    data class GetReferencesScreen(val screen: ConfirmAddressScreen) : ConfirmAddressAction()

    object ShowError : ConfirmAddressAction()

    object NavigateBack : ConfirmAddressAction()

    object ConfirmAddress : ConfirmAddressAction()

    /**
     * The phone number travels apart from the model and is sent as given, while missing model
     * fields become empty strings.
     */
    data class PostAddress(val model: UserAddressModel?, val phoneNumber: String) : ConfirmAddressAction()

    data class UpdateModel(val model: UserAddressModel?) : ConfirmAddressAction()

    data class UpdateTest(val isTest: Boolean) : ConfirmAddressAction()

    /**
     * The edit button: a received address opens its edit screen, otherwise the screen goes back to
     * the form it came from.
     */
    data class NavigateToEditAddress(val address: AddressModel?) : ConfirmAddressAction()
}
