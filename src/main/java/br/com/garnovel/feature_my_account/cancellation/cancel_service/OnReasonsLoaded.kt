package br.com.garnovel.feature_my_account.cancellation.cancel_service

import app.cancellation.ReasonCancellationModel

/**
 * Success callback for the reasons request. It stores the list and clears loading, then opens the
 * reasons bottom sheet over the cancellation screen (the premium protection's Continue) unless
 * isTest is set. The reasons screen (the truck's) holds no cancellation screen and lists the
 * reasons itself.
 */
class OnReasonsLoaded(
    private val viewModel: CancelServiceViewModel
) : (List<ReasonCancellationModel>) -> Unit {
    override fun invoke(list: List<ReasonCancellationModel>) {
        viewModel.setState(
            viewModel.state.copy(
                isLoading = false,
                listReasonsCancellationModel = list
            )
        )
        val screen = viewModel.state.cancelServiceScreen
        if (viewModel.state.isTest.not() && screen.isAdded) {
            viewModel.handleAction(
                CancelServiceAction.OpenBottomSheet(
                    screen = screen
                )
            )
        }
    }
}
