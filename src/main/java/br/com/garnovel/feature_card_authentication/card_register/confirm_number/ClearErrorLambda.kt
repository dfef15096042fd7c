/*
 * Error callback that ignores the throwable and passes null to startCountdown, the same value
 * TimerTickLambda sends once time runs out.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class ClearErrorLambda(
    private val viewModel: ConfirmNumberViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        viewModel.startCountdown(null)
    }
}
