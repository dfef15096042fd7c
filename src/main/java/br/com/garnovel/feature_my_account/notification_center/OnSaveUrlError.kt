/*
 * Stores a failed URL save in saveUrlError, leaving error, loading and messages unchanged.
 */
package br.com.garnovel.feature_my_account.notification_center

class OnSaveUrlError(
    private val viewModel: NotificationCenterViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.setState(viewModel.state.copy(saveUrlError = error))
    }
}
