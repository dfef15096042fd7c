/*
 * Immutable snapshot of the CEP/address step's UI state, which hands its loading and error values
 * to BaseViewState. Callers change it through copy, as CepSubmitLambda does for inputCep. The
 * defaults describe an idle state with no error, an empty inputCep and no user or address model.
 */
package app.cardregister.callbacks

import address.search.AddressSearchFragment
import app.address.model.AddressModel
import app.userdata.UserModel
import com.artech.eaplic.garnovel.R
import viewstate.BaseViewState

data class InformCepViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val comesFromMyAccount: Boolean = false,
    val isFlowEditScreen: Boolean = false,
    val idPutAddress: Int = 0,
    val searchZipCodeBottomSheet: AddressSearchFragment? = null,
    val toolbarTitle: Int = R.string.address,
    val progressTitle: Int = R.string.requesting_garnovel_card,
    val progressPercentage: Int = 0,
    val onCloseClicked: () -> Unit = {},
    val showCloseButton: Boolean = true,
    val inputCep: String = "",
    val title: Int = R.string.where_do_you_live,
    val userModel: UserModel? = null,
    val cepError: Throwable? = null,
    val isTest: Boolean = false,
    val addressModel: AddressModel? = null
) : BaseViewState(error, isLoading) {
    // error is the only var, so this changes the instance in place instead of producing a copy;
    // cepError is a separate field and stays as it is.
    override fun clearError() {
        error = null
    }
}
