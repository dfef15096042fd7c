/*
 * Triggers password validation on the fragment's view model with no preconditions.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

class ValidateAction(
    val fragment: RenraVoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.validatePassword()
    }
}
