/*
 * Callback that posts any thrown error into the confirm view model's labelState.
 */
package dueDate.ui

import app.fragments.postException

class LogSubmitErrorAction(
    private val viewModel: DueDateConfirmViewModel
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) =
        viewModel.labelState.postException(error)
}
