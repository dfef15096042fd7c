/*
 * Posts the received boolean as a success on the view model's permission state.
 */
package app.session3

import app.fragments.postSuccess

class ApplyFlagLambda(
    private val viewModel: SessionViewModel
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        viewModel.permissionState.postSuccess(it)
    }
}
