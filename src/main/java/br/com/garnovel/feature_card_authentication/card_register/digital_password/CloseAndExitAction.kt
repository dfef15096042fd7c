/*
 * Calls onClickButton with the create_digital_password and close labels, then asks the coordinator
 * to exit the flow.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

class CloseAndExitAction(
    val fragment: RenraVoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onClickButton("create_digital_password", "close")
        fragment.coordinator.exitFlow()
    }
}
