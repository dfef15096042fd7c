package br.com.garnovel.feature_card.my_account

import account.ui.ConfirmedHandler
import account.ui.ReportDeleteFailure
import loading.showLoading

internal class DeleteConfirmExcludeAction(
    private val fragment: DeleteMyAccountConfirmationFragment
) : () -> Unit {
    override fun invoke() {
        fragment.trackButtonClick(
            screenName = "delete_acc_confirm",
            buttonName = "exclude"
        )
        val viewModel = fragment.viewModel
        // The loading indicator appears before the use case starts, and the success and error
        // handlers get the same view model.
        showLoading(viewModel.loadingState())
        viewModel.getUserUseCase.execute(
            onSuccess = ConfirmedHandler(viewModel),
            onError = ReportDeleteFailure(viewModel)
        )
    }
}
