/*
 * Posts any error it receives as an exception to the view model's login result state.
 */
package cardauth.biometric

import app.fragments.postException

class CheckBiometryFailure(
    private val viewModel: CardAuthViewModel
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        postException(viewModel.loginResults, t)
    }
}
