/*
 * A callable that posts any error it receives to the view model's enabledState.
 */
package renravo.biometric

import app.fragments.postException

class ReportSecondaryErrorLambda(private val viewModel: RegisterViewModel) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.enabledState.postException(error)
    }
}
