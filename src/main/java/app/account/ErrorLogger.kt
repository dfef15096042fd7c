/*
 * Posts every error it receives as an exception on the view model's nameState.
 */
package app.account

import app.fragments.postException

class ErrorLogger(
    private val viewModel: AccountViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.nameState.postException(error)
    }
}
