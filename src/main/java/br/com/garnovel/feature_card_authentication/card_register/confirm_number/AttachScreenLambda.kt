/*
 * Callback that, when run, hands the captured screen to the view model's submitNewPhone.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class AttachScreenLambda(
    private val viewModel: ConfirmNumberViewModel,
    private val screen: ConfirmNumberScreen,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.submitNewPhone(screen = screen)
    }
}
