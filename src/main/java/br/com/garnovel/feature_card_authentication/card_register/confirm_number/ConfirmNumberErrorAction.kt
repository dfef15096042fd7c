/*
 * Records a failure in the view model's state by clearing the loading flag and storing the thrown
 * error.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class ConfirmNumberErrorAction(private val viewModel: ConfirmNumberViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.state = viewModel.state.copy(isLoading = false, error = error)
    }
}
