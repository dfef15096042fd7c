package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class ConfirmActionLambda(
    private val viewModel: ConfirmNumberViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // Delegates straight to navigation; no state changes before confirming.
        // The confirmed phone lets the flow go on.
        viewModel.navigation.continueFlow()
    }
}
