/*
 * Posts each received throwable as an error into homeState via getEventFlow.
 */
package app.dashboard

import app.fragments.postException

class ErrorStateHandler(private val viewModel: DashboardViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.getEventFlow().postException(it)
    }
}
