/*
 * Clears only the phone field error and keeps the state's loading flag and general error as they
 * are.
 */
package feature_card.update_number.ui

import br.com.garnovel.feature_card.update_number.UpdateNumberViewModel

class UpdateNumberClearErrorHandler(
    private val viewModel: UpdateNumberViewModel
) : (Unit) -> Unit {

    override fun invoke(value: Unit) {
        viewModel.setState(
            viewModel.state.copy(
                phoneError = null
            )
        )
    }
}
