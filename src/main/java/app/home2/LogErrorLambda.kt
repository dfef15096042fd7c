/*
 * Error callback that posts any thrown error to the view model's accountState.
 */
package app.home2

import app.fragments.postException

internal class LogErrorLambda(private val viewModel: MainViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.accountState.postException(throwable)
    }
}
