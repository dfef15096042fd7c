/*
 * Error callback posting the throwable to accountState, doing the same as LogErrorLambda.
 */
package app.home2

import app.fragments.postException

internal class LogErrorLambdaAlt(private val viewModel: MainViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.accountState.postException(throwable)
    }
}
