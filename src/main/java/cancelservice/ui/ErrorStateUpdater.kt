/*
 * Error callback that replaces the view model's state with a copy that stops loading and carries
 * the given error.
 */
package cancelservice.ui

import br.com.garnovel.feature_my_account.cancellation.cancel_service.CancelServiceViewModel

internal class ErrorStateUpdater(
    private val viewModel: CancelServiceViewModel,
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        val viewState = viewModel.state as CancelServiceViewState
        viewModel.state = viewState.copy(isLoading = false, error = error)
    }
}
