package renravo.biometric

import app.fragments.postException

class ReportErrorLambda(private val viewModel: RegisterViewModel) : (Throwable) -> Unit {
    /**
     * Posts p1 to signupState unchanged, with no filtering by type.
     */
    override fun invoke(p1: Throwable) {
        viewModel.signupState.postException(p1)
    }
}
