/*
 * Posts any throwable it receives into the view model's listState as an exception.
 */
package historic

import app.fragments.postException

class LogErrorCallback(
    private val viewModel: PaymentHistoricViewModel
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable): Unit =
        viewModel.listState.postException(error)
}
