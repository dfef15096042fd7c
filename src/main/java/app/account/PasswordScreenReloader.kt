/*
 * When invoked, it only calls the fragment's showSuccessFeedback and does nothing else.
 */
package app.account

import br.com.garnovel.feature_card.update_app_password.UpdateAppPasswordFragment

class PasswordScreenReloader(
    private val fragment: UpdateAppPasswordFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showSuccessFeedback()
    }
}
