/*
 * Tick callback forwarding the remaining milliseconds to startCountdown, mapping zero or negative
 * to null: 1500 stays 1500, 0 becomes null.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class TimerTickLambda(
    private val viewModel: ConfirmNumberViewModel,
) : Function1<Long, Unit> {
    override fun invoke(millisUntilFinished: Long) {
        viewModel.startCountdown(
            if (millisUntilFinished > 0) millisUntilFinished else null,
        )
    }
}
