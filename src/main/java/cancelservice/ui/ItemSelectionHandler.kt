package cancelservice.ui

import app.nav.callbacks.CollectionCallbacks
import br.com.garnovel.feature_my_account.cancellation.cancel_service.CancelServiceViewModel

internal class ItemSelectionHandler(
    private val viewModel: CancelServiceViewModel,
) : Function1<Int, Unit> {

    /**
     * Both casts throw if navigation or state hold other types. A null idService is forwarded
     * unchanged.
     */
    override fun invoke(selectedIndex: Int) {
        val callbacks = viewModel.navigation as CollectionCallbacks
        val serviceId = (viewModel.state as CancelServiceViewState).idService
        callbacks.onItemUpdated(selectedIndex, serviceId)
    }
}
