/*
 * Asks the fragment's view model to validate the user, with no preconditions.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

class ContinueAltAction(
    val fragment: RenraVoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.validateUser()
    }
}
