/*
 * Error callback that ends loading and keeps the throwable as the state's error.
 */
package br.com.garnovel.feature_card.update_email.confirm_email

class ErrorStateHandler(private val presenter: ConfirmEmailViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.setState(presenter.state.copy(isLoading = false, error = it))
    }
}
