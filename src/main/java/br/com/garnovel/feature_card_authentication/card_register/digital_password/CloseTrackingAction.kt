/*
 * Calls onClickButton with the create_digital_password and close labels, then has the coordinator
 * exit the flow.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

class CloseTrackingAction(
    val fragment: RenraVoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onClickButton("create_digital_password", "close")
        fragment.coordinator.exitFlow()
    }
}
