/*
 * Navigates through the fragment's coordinator to its updatePassword target; the view model is not
 * called.
 */
package renravo.biometric

import br.com.garnovel.feature_card_authentication.card_register.digital_password.RenraVoFragment

internal class NotifyViewModelAction(
    private val fragment: RenraVoFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            coordinator.navigate(updatePassword)
        }
    }
}
