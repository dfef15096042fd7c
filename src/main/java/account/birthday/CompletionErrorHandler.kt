/*
 * Failure callback for updateUser that forwards the thrown error to the view model's
 * completionState.
 */
package account.birthday

import app.fragments.postException

class CompletionErrorHandler(
    private val viewModel: BirthdayViewModel
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.completionState.postException(it)
    }
}
