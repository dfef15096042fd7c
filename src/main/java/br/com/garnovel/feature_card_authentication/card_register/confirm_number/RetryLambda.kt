/*
 * Callback that calls dismissAndReset on the view model, exactly as ResendLambda does.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class RetryLambda(
    private val viewModel: ConfirmNumberViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.dismissAndReset()
    }
}
