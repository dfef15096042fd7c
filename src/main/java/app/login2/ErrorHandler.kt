/*
 * Function object that forwards any error into the ViewModel's eventFlow as an exception.
 */
package app.login2

import app.fragments.postException

class ErrorHandler(val viewModel: LoginViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.eventFlow.postException(error)
    }
}
