/*
 * Holds one snapshot of the change-address screen: the loaded and argument addresses, one string
 * per form field, the phone-update result and the input style. Error and loading are handed up to
 * BaseViewState, and the updaters build each new state with copy().
 */
package change_address.actions

import app.forms.ComponentStyle
import br.com.garnovel.feature_my_account.my_addresses.change_my_address.ChangeMyAddressScreen
import base.BaseViewState
import app.address.model.AddressModel

data class ChangeMyAddressViewState (
    override var error: Throwable? = null,
    override val isLoading: Boolean = false,
    val address: AddressModel? = null,
    val idAddress: Int = 0,
    val isSeltaDorSolicitationFlow: Boolean = false,
    val screen: ChangeMyAddressScreen = ChangeMyAddressScreen(),
    val addressArgsModel: AddressModel? = null,
    val nameViewState: String = "",
    val streetViewState: String = "",
    val cepViewState: String = "",
    val cityViewState: String = "",
    val neighborhoodViewState: String = "",
    val numberViewState: String = "",
    val regionViewState: String = "",
    val adjunctViewState: String = "",
    val initialsViewState: String = "",
    val phoneNumberViewState: String = "",
    val phoneNumberChanged: String = "",
    val updateUserViewState: Unit? = null,
    val inputTextState: ComponentStyle = ComponentStyle.FocusedStyle
) : BaseViewState(error, isLoading) {
    /**
     * Clears the error on this instance rather than returning a copy. Because error is a
     * constructor property, any copy() made afterwards also carries the null.
     */
    override fun clearError() {
        error = null
    }
}
