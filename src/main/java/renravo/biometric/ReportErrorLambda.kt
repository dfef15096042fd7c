package renravo.biometric

import app.fragments.postException

class ReportErrorLambda(private val viewModel: RegisterViewModel) : (Throwable) -> Unit {
    /**
     * Posts error to signupState unchanged, with no filtering by type.
     */
    override fun invoke(error: Throwable) {
        viewModel.signupState.postException(error)
    }
}
