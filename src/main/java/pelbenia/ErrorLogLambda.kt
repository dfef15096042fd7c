/*
 * Error callback that posts the throwable into the view model's UI state.
 */
package pelbenia

import app.fragments.postException

internal class ErrorLogLambda(
    private val viewModel: PaymentSummaryViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.uiStateFlow.postException(it)
    }
}
