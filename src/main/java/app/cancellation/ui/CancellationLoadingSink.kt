/*
 * Publishes a Boolean result into the cancellation view model's loading state as a success.
 */
package app.cancellation.ui

import app.fragments.postSuccess

internal class CancellationLoadingSink(
    private val viewModel: CancellationViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean): Unit {
        viewModel.loadingState.postSuccess(it)
    }
}
