/*
 * A callable that posts each error it receives, unchanged, to signupState.
 */
package renravo.biometric

import app.fragments.postException

class ShowErrorLambda(private val viewModel: RegisterViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.signupState.postException(error)
    }
}
