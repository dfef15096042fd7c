/*
 * Posts a Unit success to signupState whatever Boolean it is given.
 */
package renravo.biometric

import app.fragments.postSuccess

class SetLoadingLambda(private val viewModel: RegisterViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.signupState.postSuccess(Unit)
    }
}
