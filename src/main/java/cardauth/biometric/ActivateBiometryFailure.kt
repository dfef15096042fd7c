/*
 * Posts any error it receives as an exception to the view model's boolean event state.
 */
package cardauth.biometric

import app.fragments.postException

class ActivateBiometryFailure(
    private val viewModel: CardAuthViewModel
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        postException(viewModel.booleanEvents, t)
    }
}
