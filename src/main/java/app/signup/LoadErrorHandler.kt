/*
 * Failure callback for the user update; it posts the error into the view model's success state.
 */
package app.signup

import app.fragments.postException

class LoadErrorHandler(
    private val viewModel: SignUpViewModel
) : (@ParameterName(name = "error") Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.getSuccessFlow().postException(error)
    }
}
