/*
 * A callback for the exclude button that logs the tap, puts the fragment's view model into a
 * loading state and then runs the user session call. The call's result goes to ConfirmedHandler,
 * and its error goes to ReportDeleteFailure.
 */
package br.com.garnovel.feature_card.my_account

import account.ui.ConfirmedHandler
import account.ui.ReportDeleteFailure
import app.fragments.postLoading

internal class DeleteConfirmExcludeAction(
    private val fragment: DeleteMyAccountConfirmationFragment
) : () -> Unit {
    override fun invoke() {
        fragment.trackButtonClick(
            screenName = "delete_acc_confirm",
            buttonName = "exclude"
        )
        val viewModel = fragment.viewModel
        viewModel.uiState.postLoading()
        // Only an exact true counts as confirmed, so a null or false result is passed on as false.
        viewModel.userSessionLazy.value.execute(
            onSuccess = { confirmed -> ConfirmedHandler(viewModel).invoke(confirmed == true) },
            onError = ReportDeleteFailure(viewModel)
        )
    }
}
