/*
 * Callback on a user model: unless its data is flagged, runs the view model's delete-user use
 * case, whose success posts a refresh signal.
 */
package app.profile.lambdas

import app.onboarding.DeleteUserUseCase
import app.userdata.UserModel

class AccountUpdateHandler(private val viewModel: ProfileViewModel) : (UserModel) -> Unit {
    override fun invoke(userModel: UserModel) {
        if (!userModel.userData.isFlagged) {
            viewModel.deleteUserUseCase.execute(
                DeleteUserUseCase.Params(userModel),
                onSuccess = RefreshCompletedHandler(viewModel)
            )
        }
    }
}
