/*
 * Posts each received Boolean as a success into DashboardViewModel's flagState.
 */
package app.dashboard

import app.fragments.postSuccess

class SetFlagHandler(private val viewModel: DashboardViewModel) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        viewModel.flagState.postSuccess(it)
    }
}
