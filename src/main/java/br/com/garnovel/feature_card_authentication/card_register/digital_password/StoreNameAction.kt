/*
 * Copies the given user's renraVo into the fragment's initialPassword, and stores an empty string
 * when any link is null.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import app.userdata.UserModel

class StoreNameAction(
    val fragment: RenraVoFragment,
    val user: UserModel?
) : () -> Unit {
    override fun invoke() {
        fragment.initialPassword = user?.userData?.renraVo ?: ""
    }
}
