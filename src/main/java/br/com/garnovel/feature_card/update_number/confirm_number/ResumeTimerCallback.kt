/*
 * Resumes the countdown from a positive stored time; zero or less starts the default length.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

class ResumeTimerCallback(private val viewModel: ConfirmNumberViewModel) : (Long) -> Unit {
    override fun invoke(it: Long) {
        viewModel.startCountdown(if (it > 0L) it else null)
    }
}
