/*
 * Stores a throwable as the phone field error only. Unlike the general error handler, it leaves
 * isLoading and error unchanged.
 */
package feature_card.update_number.ui

import br.com.garnovel.feature_card.update_number.UpdateNumberViewModel

class UpdateNumberFailureHandler(
    private val viewModel: UpdateNumberViewModel
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        viewModel.setState(
            viewModel.state.copy(
                phoneError = error
            )
        )
    }
}
