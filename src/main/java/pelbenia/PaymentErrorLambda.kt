/*
 * Failure handler for the summary save in PaymentResultLambda; it posts the throwable into the UI
 * state.
 */
package pelbenia

import app.fragments.postException

internal class PaymentErrorLambda(
    private val viewModel: PaymentSummaryViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.uiStateFlow.postException(it)
    }
}
