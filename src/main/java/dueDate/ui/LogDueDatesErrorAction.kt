/*
 * Callback that posts any thrown error into the change view model's dueDatesState.
 */
package dueDate.ui

import app.fragments.postException

class LogDueDatesErrorAction(
    private val viewModel: DueDateChangeViewModel
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) =
        viewModel.dueDatesState.postException(error)

}
