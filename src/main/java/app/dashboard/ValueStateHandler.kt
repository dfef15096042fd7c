/*
 * Posts each received HomeDataModel as a success into homeState via getEventFlow, pairing with
 * ErrorStateHandler.
 */
package app.dashboard

import app.fragments.postSuccess
import app.home.model.HomeDataModel

class ValueStateHandler(private val viewModel: DashboardViewModel) : (HomeDataModel) -> Unit {
    override fun invoke(it: HomeDataModel) {
        viewModel.getEventFlow().postSuccess(it)
    }
}
