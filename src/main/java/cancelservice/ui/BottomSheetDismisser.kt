/*
 * Closes the reasons bottom sheet held in the view model's state, if there is one, then stores a
 * copy of the state with that sheet set to null.
 */
package cancelservice.ui

import br.com.garnovel.feature_my_account.cancellation.cancel_service.CancelServiceViewModel

internal class BottomSheetDismisser(
    private val viewModel: CancelServiceViewModel,
) : Function0<Unit> {

    override fun invoke() {
        val sheet = (viewModel.state as CancelServiceViewState).reasonsCancellationBottomSheet
        sheet?.dismissAllowingStateLoss()
        val viewState = viewModel.state as CancelServiceViewState
        viewModel.state = viewState.copy(reasonsCancellationBottomSheet = null)
    }
}
