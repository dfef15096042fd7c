/*
 * Callback that posts a loaded home data model as a success into the change view model's
 * detailState.
 */
package dueDate.ui

import app.fragments.postSuccess
import app.home.model.HomeDataModel

class LogDetailAction(
    private val viewModel: DueDateChangeViewModel
) : (HomeDataModel) -> Unit {

    override fun invoke(dataModel: HomeDataModel) =
        viewModel.detailState.postSuccess(dataModel)

}
