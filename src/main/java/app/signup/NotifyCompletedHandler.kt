/*
 * Success callback for the user update; it posts the Unit value into the success state.
 */
package app.signup

import app.fragments.postSuccess

class NotifyCompletedHandler(
    private val viewModel: SignUpViewModel
) : (@ParameterName(name = "value") Unit) -> Unit {
    override fun invoke(p1: Unit) {
        viewModel.getSuccessFlow().postSuccess(p1)
    }
}
