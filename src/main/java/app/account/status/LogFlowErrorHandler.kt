/*
 * Error callback for the status update: posts the throwable into the StatusRequestViewModel's
 * result state.
 */
package app.account.status

import app.fragments.postException

class LogFlowErrorHandler(
    private val firstViewModel: StatusRequestViewModel,
) : (Throwable) -> Unit {
    override fun invoke(ex: Throwable) {
        firstViewModel.getResultState().postException(ex)
    }
}
