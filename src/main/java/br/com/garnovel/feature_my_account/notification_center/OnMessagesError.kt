/*
 * Records a message-loading failure and ends loading, keeping any previously grouped messages.
 */
package br.com.garnovel.feature_my_account.notification_center

class OnMessagesError(
    private val viewModel: NotificationCenterViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.setState(viewModel.state.copy(error = error, isLoading = false))
    }
}
