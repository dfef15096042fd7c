package app.login2

import br.com.garnovel.feature_card_authentication.card_access.password_information.AccessInformPasswordFragment

class PasswordSubmitAction(private val fragment: AccessInformPasswordFragment, private val password: String) : Function1<String, Unit> {
    override fun invoke(text: String) {
        with(fragment) {
            trackButtonClick("password_card_access", "enter")
            // The typed text is the first login argument; the CPF this action was built with (held in
            // its password property, which the fragment's own password field would shadow here) is
            // the second.
            viewModel.login(text, this@PasswordSubmitAction.password)
        }
    }
}
