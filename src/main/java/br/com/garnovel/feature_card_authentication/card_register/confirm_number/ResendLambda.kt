/*
 * Callback that calls the view model's dismissAndReset; RetryLambda behaves identically.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class ResendLambda(
    private val viewModel: ConfirmNumberViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.dismissAndReset()
    }
}
