/*
 * Asks the fragment's view model to validate the user, and does nothing else.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

class ContinueAction(
    val fragment: RenraVoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.validateUser()
    }
}
