/*
 * Failure callback for the phone update: stops loading, keeps the error and sets
 * isUpdatePhoneError.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

class PhoneUpdateErrorHandler(
    private val viewModel: ConfirmNumberViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.setState(viewModel.getState().copy(isLoading = false, error = error, isUpdatePhoneError = true))
    }
}
