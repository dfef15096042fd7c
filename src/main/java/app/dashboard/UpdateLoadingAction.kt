package app.dashboard

import app.fragments.postSuccess

/**
 * Publishes the given flag on [DashboardViewModel.flagState].
 */
internal class UpdateLoadingAction(
    private val viewModel: DashboardViewModel,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Both true and false are posted as success values, never as failures.
        postSuccess(viewModel.flagState, value)
    }
}
