/*
 * Success handler that saves the loaded user on the view model, then posts that user as a success
 * on userState.
 */
package app.signup

import app.fragments.postSuccess
import app.userdata.UserModel

internal class ProfileUpdateHandler(
    private val viewModel: SignUpViewModel
) : (UserModel) -> Unit {
    override fun invoke(userModel: UserModel) {
        // The field is set before the post, so it already holds this user when the success is
        // sent.
        viewModel.userModel = userModel
        viewModel.userState.postSuccess(userModel)
    }
}
