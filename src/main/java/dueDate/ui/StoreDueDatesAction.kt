/*
 * Callback that stores the due-date options it receives on the change view model, then publishes
 * them through dueDatesState.
 */
package dueDate.ui

import app.fragments.postSuccess
import app.model2.GenericDataModel

class StoreDueDatesAction(
    private val viewModel: DueDateChangeViewModel
) : (List<GenericDataModel>) -> Unit {

    override fun invoke(dataModels: List<GenericDataModel>) {
        // The list is cached before it is posted, so dueDates is already set when the success goes
        // out.
        viewModel.dueDates = dataModels
        viewModel.dueDatesState.postSuccess(dataModels)
    }

}
