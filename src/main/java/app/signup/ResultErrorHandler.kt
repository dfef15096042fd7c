/*
 * Failure callback for the shop-email check; it posts the error into the email-exists state in
 * place of a result.
 */
package app.signup

import app.fragments.postException

class ResultErrorHandler(
    private val viewModel: SignUpViewModel
) : (@ParameterName(name = "error") Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.getEmailExistsFlow().postException(error)
    }
}
