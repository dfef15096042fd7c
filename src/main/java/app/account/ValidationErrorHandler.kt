/*
 * Forwards any Throwable it receives into the view model's validationState as an exception result.
 */
package app.account

import app.fragments.postException

class ValidationErrorHandler(private val viewModel: AccountViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.getValidationState().postException(p1)
    }
}
