/*
 * Posts each Boolean result it receives as success to the view model's boolean event state.
 */
package cardauth.biometric

import app.fragments.postSuccess

class ActivateBiometrySuccess(
    private val viewModel: CardAuthViewModel
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        postSuccess(viewModel.booleanEvents, value)
    }
}
