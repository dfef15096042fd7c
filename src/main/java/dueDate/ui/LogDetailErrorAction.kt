/*
 * Callback that posts any thrown error into the change view model's detailState.
 */
package dueDate.ui

import app.fragments.postException

class LogDetailErrorAction(
    private val viewModel: DueDateChangeViewModel
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) =
        viewModel.detailState.postException(error)

}
