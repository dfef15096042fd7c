/*
 * Error callback that stores the thrown exception in the view model's state and switches the
 * loading flag off.
 */
package cancellation.seltador.ui

import br.com.garnovel.feature_my_account.cancellation.premium_truck.CancelSeltaDorViewModel

class CancelSeltaDorErrorHandler(
    private val viewModel: CancelSeltaDorViewModel
) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        viewModel.setState(viewModel.state.copy(isLoading = false, error = e))
    }
}
