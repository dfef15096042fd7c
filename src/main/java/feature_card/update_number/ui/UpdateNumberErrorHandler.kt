/*
 * Marks a failed request in the view model state: loading stops and the throwable becomes the
 * general error. phoneError is left untouched.
 */
package feature_card.update_number.ui

import br.com.garnovel.feature_card.update_number.UpdateNumberViewModel

class UpdateNumberErrorHandler(
    private val viewModel: UpdateNumberViewModel
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        viewModel.setState(
            viewModel.state.copy(
                isLoading = false,
                error = error
            )
        )
    }
}
