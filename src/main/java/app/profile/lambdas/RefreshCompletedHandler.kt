/*
 * Deletion success callback posting true to the view model's refreshSignal.
 */
package app.profile.lambdas

import app.fragments.postSuccess

class RefreshCompletedHandler(private val viewModel: ProfileViewModel) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        viewModel.refreshSignal.postSuccess(true)
    }
}
