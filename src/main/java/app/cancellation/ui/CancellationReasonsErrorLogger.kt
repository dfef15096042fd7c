/*
 * Forwards any failure while loading reasons to the view model's reasons state as an exception.
 */
package app.cancellation.ui

import app.fragments.postException

internal class CancellationReasonsErrorLogger(
    private val viewModel: CancellationViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable): Unit {
        viewModel.reasonsState.postException(it)
    }
}
