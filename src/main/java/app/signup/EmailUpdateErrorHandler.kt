package app.signup

import app.fragments.postException

internal class EmailUpdateErrorHandler(
    private val viewModel: SignUpViewModel
) : (Throwable) -> Unit {
    /**
     * Failures go to the user flow, where the loaded user is also posted.
     */
    override fun invoke(throwable: Throwable) {
        viewModel.userState.postException(throwable)
    }
}
