/*
 * Records a forgot_password click on the password_card_access screen, then calls
 * openForgotRenraVo(true) on accessViewModel, which must be a PasswordView or the cast throws.
 */
package app.login2

import app.cardregister.view.PasswordView
import br.com.garnovel.feature_card_authentication.card_access.password_information.AccessInformPasswordFragment

class ForgotPasswordAction(private val fragment: AccessInformPasswordFragment) : Function0<Unit> {
    override fun invoke() {
        with(fragment) {
            trackButtonClick("password_card_access", "forgot_password")
            (accessViewModel as PasswordView).openForgotRenraVo(true)
        }
    }
}
