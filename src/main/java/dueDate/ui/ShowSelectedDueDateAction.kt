/*
 * Callback that posts the chosen next-due-date model as a success into the confirm view model's
 * selectedDueDateState.
 */
package dueDate.ui

import app.fragments.postSuccess
import duedate.NextDueDatesModel

class ShowSelectedDueDateAction(
    private val viewModel: DueDateConfirmViewModel
) : (NextDueDatesModel) -> Unit {

    override fun invoke(model: NextDueDatesModel) =
        viewModel.selectedDueDateState.postSuccess(model)

}
