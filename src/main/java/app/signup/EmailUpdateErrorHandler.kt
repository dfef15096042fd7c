package app.signup

import app.fragments.postException

internal class EmailUpdateErrorHandler(
    private val viewModel: SignUpViewModel
) : (Throwable) -> Unit {
    /**
     * Failures go to the pending flow, where success is also posted.
     */
    override fun invoke(throwable: Throwable) {
        viewModel.pendingFlow.postException(throwable)
    }
}
