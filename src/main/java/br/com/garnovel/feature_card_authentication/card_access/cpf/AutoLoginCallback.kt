/*
 * Recaptcha callback that logs in the stored user's CPF using the received token, with true as the
 * last argument.
 */
package br.com.garnovel.feature_card_authentication.card_access.cpf

import app.userdata.UserModel

class AutoLoginCallback(private val fragment: AccessInformCpfFragment, private val user: UserModel) : (String) -> Unit {
    override fun invoke(token: String) {
        fragment.viewModel.login(user.userData.cpf, token, true)
    }
}
