/*
 * Callback that posts any thrown error into the confirm view model's selectedDueDateState.
 */
package dueDate.ui

import app.fragments.postException

class LogOptionsErrorAction(
    private val viewModel: DueDateConfirmViewModel
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) =
        viewModel.selectedDueDateState.postException(error)

}
