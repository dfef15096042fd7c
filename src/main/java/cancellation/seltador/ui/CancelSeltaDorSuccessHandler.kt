/*
 * Success callback that saves the response string into view model state and ends loading, then
 * asks the navigation callbacks to sync unless the state is in test mode.
 */
package cancellation.seltador.ui

import app.nav.callbacks.CollectionCallbacks
import br.com.garnovel.feature_my_account.cancellation.premium_truck.CancelSeltaDorViewModel

class CancelSeltaDorSuccessHandler(
    private val viewModel: CancelSeltaDorViewModel
) : Function1<String, Unit> {

    override operator fun invoke(response: String) {
        viewModel.setState(viewModel.state.copy(response = response, isLoading = false))
        // The copy above leaves isTest unchanged, so this reads the flag as it was before the
        // response arrived.
        if (!viewModel.state.isTest) {
            (viewModel.navigation as CollectionCallbacks).onSync()
        }
    }
}
