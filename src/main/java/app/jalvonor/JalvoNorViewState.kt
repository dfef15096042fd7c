/*
 * Holds everything the basic data form shows: field values, one error per field, the loaded data
 * and user models, the picker sheet and its selections, and progress. Picker indexes default to -1
 * and progress to 0. Changes are made through copy, except error, which is the only var, so
 * clearError can reset it.
 */
package app.jalvonor

import app.base.BaseViewState
import app.listpicker.ListPickerBottomSheet
import app.userdata.UserModel
import basic.data.BasicDataModel

data class JalvoNorViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val name: String = "",
    val birthday: String = "",
    val email: String = "",
    val maritalStatus: String = "",
    val gender: String = "",
    val nameError: Throwable? = null,
    val birthdayError: Throwable? = null,
    val emailError: Throwable? = null,
    val maritalStatusError: Throwable? = null,
    val genderError: Throwable? = null,
    val basicDataModel: BasicDataModel? = null,
    val userModel: UserModel? = null,
    val verifyEmail: Boolean = false,
    val invalidEmail: String = "",
    val modalBottomSheet: ListPickerBottomSheet? = null,
    val currentCivilStateItem: Int = -1,
    val currentGenderItem: Int = -1,
    val shouldDisableBasicFields: Boolean = false,
    val isTest: Boolean = false,
    val progress: Int = 0
) : BaseViewState(error, isLoading) {
    /**
     * Mutates this instance instead of copying it, so every holder of this same object sees error
     * become null.
     */
    override fun clearError() {
        error = null
    }
}
