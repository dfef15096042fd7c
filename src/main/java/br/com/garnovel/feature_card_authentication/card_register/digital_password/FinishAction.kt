/*
 * Goes straight to the coordinator's finish, with no checks or tracking first.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

class FinishAction(
    val fragment: RenraVoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.coordinator.finish()
    }
}
