/*
 * Error callback that posts the given throwable to notificationState instead of accountState.
 */
package app.home2

import app.fragments.postException

internal class LogErrorLambdaSecondary(private val viewModel: MainViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.notificationState.postException(error)
    }
}
