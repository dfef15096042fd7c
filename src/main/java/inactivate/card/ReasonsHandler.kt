package inactivate.card

import app.onboarding.DeleteUserUseCase
import app.userdata.UserModel

class ReasonsHandler(
    val viewModel: TorneLorViewModel
) : (UserModel) -> Unit {

    /**
     * Only a logged-out user is deleted, with onRetry on success. A logged-in user causes nothing.
     */
    override fun invoke(it: UserModel) {
        val user = it
        if (!user.userData.isLoggedIn) {
            viewModel.statusUpdater.execute(DeleteUserUseCase.Params(user), onSuccess = CloseDismissHandler(viewModel))
        }
    }
}
