/*
 * Resubmits the view model's current user through updateUser, and does nothing if that user is
 * null.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

class ResetPendingAction(
    val fragment: RenraVoFragment
) : () -> Unit {
    override fun invoke() {
        val user = fragment.viewModel.currentUser
        if (user != null) {
            fragment.viewModel.updateUser(user)
        }
    }
}
