/*
 * Stores a loaded user model in the view model state, then sends a validation event for each basic
 * data field with a non-blank value. Null, empty or whitespace-only fields send no event. Events
 * go out in a fixed order: name, birthday, email, marital status, then gender.
 */
package app.jalvonor

import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorEvent
import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel
import format.capitalizeWords
import app.userdata.UserModel

class ValidateFieldsAction(
    private val owner: JalvoNorViewModel,
) : (UserModel) -> Unit {

    override fun invoke(userModel: UserModel) {
        owner.state = owner.state.copy(userModel = userModel)
        val name = userModel.userData.basicData.fullName
            .capitalizeWords()
        val birthday = userModel.userData.basicData.birthday
        val email = userModel.userData.basicData.email
        // Marital status and gender inner values may be null, like email.
        val maritalStatus = userModel.userData.basicData.maritalStatus.value
        val gender = userModel.userData.basicData.gender.value

        if (name.isNotBlank()) {
            owner.handleAction(JalvoNorEvent.ValidateName(name))
        }

        if (birthday.isNotBlank()) {
            owner.handleAction(JalvoNorEvent.ValidateBirthday(birthday))
        }

        if (email != null && email.isNotBlank()) {
            owner.handleAction(JalvoNorEvent.ValidateEmail(email))
        }

        if (maritalStatus != null && maritalStatus.isNotBlank()) {
            owner.handleAction(JalvoNorEvent.ValidateMaritalStatus(maritalStatus))
        }

        if (gender != null && gender.isNotBlank()) {
            owner.handleAction(JalvoNorEvent.ValidateGender(gender))
        }
    }

}
