/*
 * Recaptcha callback that logs in with the entered CPF, the received token and the remember-CPF
 * choice.
 */
package br.com.garnovel.feature_card_authentication.card_access.cpf

class LoginWithTokenCallback(private val fragment: AccessInformCpfFragment, private val loginData: Pair<String, Boolean>) : (String) -> Unit {
    override fun invoke(token: String) {
        fragment.viewModel.login(loginData.first, token, loginData.second)
    }
}
