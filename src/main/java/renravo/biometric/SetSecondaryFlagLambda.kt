/*
 * On each call, posts true as a success value to enabledState.
 */
package renravo.biometric

import app.fragments.postSuccess

class SetSecondaryFlagLambda(private val viewModel: RegisterViewModel) :
    (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        viewModel.enabledState.postSuccess(true)
    }
}
