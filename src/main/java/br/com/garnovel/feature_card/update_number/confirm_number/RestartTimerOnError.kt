/*
 * Restarts the countdown at its default 60 seconds whenever reading the stored time fails.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

class RestartTimerOnError(private val viewModel: ConfirmNumberViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.startCountdown(null)
    }
}
