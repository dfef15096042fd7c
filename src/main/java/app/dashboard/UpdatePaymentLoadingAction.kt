/*
 * Boolean callback that posts each received flag as a success value on the view model's enabled
 * flow.
 */
package app.dashboard

import app.fragments.postSuccess

/**
 * Publishes the given flag on [DashboardViewModel.getEnabledFlow].
 */
internal class UpdatePaymentLoadingAction(
    private val viewModel: DashboardViewModel,
) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        postSuccess(viewModel.getEnabledFlow(), loading)
    }
}
