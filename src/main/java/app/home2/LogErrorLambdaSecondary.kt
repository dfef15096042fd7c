package app.home2

import app.fragments.postException

internal class LogErrorLambdaSecondary(private val viewModel: MyAccountHomeViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Notification failures go to notificationState, not accountState.
        viewModel.notificationState.postException(error)
    }
}
