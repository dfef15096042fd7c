package app.confirmpassword

import app.fragments.postException

/**
 * Lambda posting the error to the password state.
 */
internal class ErrorLogHandler(
    private val viewModel: ConfirmPasswordViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(
        exception: Throwable
    ) {
        // Replaces whatever the password state held, including loading, with this failure.
        viewModel.getPasswordState().postException(exception)
        return
    }
}
