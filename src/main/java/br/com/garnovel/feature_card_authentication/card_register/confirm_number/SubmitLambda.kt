package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class SubmitLambda(
    private val viewModel: ConfirmNumberViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // Confirm action set by ShowPhoneConfirmLambda; opens registration update.
        // Opens the registration-update step (no password update, no data type).
        viewModel.navigation.navigateUpdateStep(updatePassword = false, updateDataType = null)
    }
}
