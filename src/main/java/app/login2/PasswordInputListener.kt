/*
 * Stores each text change in the fragment's password property; accountState is only touched when
 * it is in error, so any other state survives typing.
 */
package app.login2

import br.com.garnovel.feature_card_authentication.card_access.password_information.AccessInformPasswordFragment
import resource.isError
import stateutils.postNeutral

class PasswordInputListener(private val fragment: AccessInformPasswordFragment) : Function1<String, Unit> {
    override fun invoke(text: String) {
        fragment.password = text
        // Typing again clears a previous error state
        val s = fragment.viewModel.accountState.value
        if (s.isError()) fragment.viewModel.accountState.postNeutral()
    }
}
