/*
 * Immutable snapshot of the address form screen, holding loading and error flags, flow switches,
 * progress title and percentage, a close callback, field values and one error per field. The
 * action classes in this package swap it out by calling copy on the view model's state. Only error
 * is a var, so clearError can change it without a copy. It and isLoading are also passed to
 * BaseViewState.
 */
package address.viewstate

import androidx.annotation.StringRes
import app.userdata.UserAddressModel
import app.userdata.UserDataModel
import app.userdata.UserModel
import base.BaseViewState
import com.artech.eaplic.garnovel.R

/**
 * Text fields default to empty strings and field errors to null, meaning no error. onCloseClicked
 * starts as NoOpAction, so close does nothing until an action installs a handler.
 */
data class AddressViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val isAlternativeSubtitle : Boolean = false,
    val hasAddressName: Boolean = false,
    val addPhoneNumber : Boolean = false,
    val isEditableFlow: Boolean = true,
    val modelArgument: UserAddressModel? = null,
    @StringRes val title : Int = R.string.address,
    @StringRes val progressTitle: Int = R.string.requesting_garnovel_card,
    val progressPercentage : Int = 0,
    val onCloseClicked: () -> Unit = NoOpAction,
    val showCloseButton : Boolean = true,

    val name: String = "",
    val cep: String = "",
    val street: String = "",
    val state: String = "",
    val city: String = "",
    val neighborhood: String = "",
    val complementChanged: String = "",
    val number: String = "",
    val phoneNumber: String = "",
    val uf: String = "",

    val userModel: UserModel? = null,
    val userDataModel: UserDataModel? = null,

    val nameError: Throwable? = null,
    val cepError: Throwable? = null,
    val streetError: Throwable? = null,
    val stateError: Throwable? = null,
    val cityError: Throwable? = null,
    val neighborhoodError: Throwable? = null,
    val numberError: Throwable? = null,
    val phoneNumberError: Throwable? = null,
    val ufError: Throwable? = null
) : BaseViewState(error, isLoading) {

    /**
     * Mutates this instance instead of copying, so copies made earlier keep their old error.
     */
    override fun clearError() {
        error = null
    }

}
