/*
 * Stores the user's face photo guid as the fragment's name, even when it is null, then validates
 * the password only if it was already checked and that name is non-empty.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import app.userdata.UserModel

class UpdateAndValidateAction(
    val fragment: RenraVoFragment,
    val user: UserModel?
) : () -> Unit {
    override fun invoke() {
        fragment.name = user?.userData?.facePhoto?.guid
        if (fragment.viewModel.passwordChecked) {
            val name = fragment.name
            if (!name.isNullOrEmpty()) {
                fragment.viewModel.validatePassword()
            }
        }
    }
}
