/*
 * Error callback for reading the request status: posts the throwable into the
 * StatusRequestViewModel's result state.
 */
package app.account.status

import app.fragments.postException

class LogRequestErrorHandler(
    private val firstViewModel: StatusRequestViewModel,
) : (Throwable) -> Unit {
    override fun invoke(ex: Throwable) {
        firstViewModel.getResultState().postException(ex)
    }
}
