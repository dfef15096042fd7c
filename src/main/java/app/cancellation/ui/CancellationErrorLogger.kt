/*
 * Forwards any failure to the cancellation view model's loading state as an exception result.
 */
package app.cancellation.ui

import app.fragments.postException

internal class CancellationErrorLogger(
    private val viewModel: CancellationViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable): Unit {
        viewModel.loadingState.postException(it)
    }
}
