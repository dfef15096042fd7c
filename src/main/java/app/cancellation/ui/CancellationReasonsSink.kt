/*
 * Publishes a loaded list of cancellation reasons, including an empty list, into the view model's
 * reasons state as a success result.
 */
package app.cancellation.ui

import app.cancellation.ReasonCancellationModel
import app.fragments.postSuccess

internal class CancellationReasonsSink(
    private val viewModel: CancellationViewModel
) : Function1<List<ReasonCancellationModel>, Unit> {
    override fun invoke(it: List<ReasonCancellationModel>): Unit {
        viewModel.reasonsState.postSuccess(it)
    }
}
