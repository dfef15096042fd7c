/*
 * Defines the closed set of events for the basic-data form: field changes, matching validations,
 * selected-item indexes and control events without data. Since the class is sealed, a when
 * expression over it can be exhaustive without an else branch. The handlers here send a change or
 * index event first and its validation event second.
 */
package br.com.garnovel.feature_card_authentication.card_register.inform_basic_data

import app.home.ViewCallbacks
import app.listpicker.ProfileField
import app.userdata.UserFlow

/**
 * Every input the store accepts from this screen. The handlers in this package send these through
 * onEvent or the view model's handleAction.
 */
sealed class JalvoNorEvent {
    object ContinueClicked : JalvoNorEvent()
    data class ChangeBirthday(val birthday: String) : JalvoNorEvent()
    data class ChangeCurrentCivilStateItem(val item: Int) : JalvoNorEvent()
    data class ChangeCurrentGenderItem(val item: Int) : JalvoNorEvent()
    data class ChangeEmail(val email: String) : JalvoNorEvent()
    data class ChangeGender(val gender: String) : JalvoNorEvent()
    object Back : JalvoNorEvent()
    data class ChangeMaritalStatus(val maritalStatus: String) : JalvoNorEvent()
    data class ChangeName(val name: String) : JalvoNorEvent()
    object Dismiss : JalvoNorEvent()
    data class CloseButtonAction(
        val baseNavigation: ViewCallbacks,
        val screenName: String
    ) : JalvoNorEvent()
    object Submit : JalvoNorEvent()
    object Retry : JalvoNorEvent()
    data class GetUser(val flow: UserFlow) : JalvoNorEvent()
    object Refresh : JalvoNorEvent()
    object Loaded : JalvoNorEvent()
    object Empty : JalvoNorEvent()
    /**
     * Carries an (index, option) callback of the same shape that CivilStateSelectedHandler and
     * GenderSelectedHandler implement, plus the list and the current selectedItem index.
     */
    data class ShowBottomSheet(
        val screen: JalvoNorScreen,
        val selectedItem: Int,
        val inputType: ProfileField,
        val list: List<String>,
        val onClick: (Int, String) -> Unit
    ) : JalvoNorEvent()
    object Clear : JalvoNorEvent()
    data class ValidateBirthday(val birthday: String) : JalvoNorEvent()
    data class ValidateEmail(val email: String) : JalvoNorEvent()
    data class ValidateGender(val selectedOption: String) : JalvoNorEvent()
    data class ValidateMaritalStatus(val selectedOption: String) : JalvoNorEvent()
    data class ValidateName(val name: String) : JalvoNorEvent()
    /**
     * consultEcommerce is true from VerifyEmailAction and false from VerifyEmailNoEcommerceAction;
     * both take email from the store's current state.
     */
    data class VerifyEmail(val email: String, val consultEcommerce: Boolean) : JalvoNorEvent()
}
