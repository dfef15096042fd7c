package br.com.garnovel.feature_my_account.cancellation.cancel_service

import app.cancellation.ReasonCancellationModel
import cancelservice.ui.CancelServiceViewState

/**
 * Success callback for the reasons request. It stores the list and clears loading, then opens the
 * reasons bottom sheet unless isTest is set.
 */
class OnReasonsLoaded(
    private val viewModel: CancelServiceViewModel
) : (List<ReasonCancellationModel>) -> Unit {
    override fun invoke(list: List<ReasonCancellationModel>) {
        viewModel.setState(
            (viewModel.state as CancelServiceViewState).copy(
                isLoading = false,
                listReasonsCancellationModel = list
            )
        )
        if ((viewModel.state as CancelServiceViewState).isTest.not()) {
            viewModel.handleAction(
                CancelServiceAction.OpenBottomSheet(
                    screen = (viewModel.state as CancelServiceViewState).cancelServiceScreen
                )
            )
        }
    }
}
