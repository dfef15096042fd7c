package inactivate.card

import app.onboarding.DeleteUserUseCase
import app.userdata.UserModel

class ReasonsHandler(
    val viewModel: TorneLorViewModel
) : (UserModel) -> Unit {

    /**
     * Only a user that is not flagged is deleted, with onRetry on success. A flagged user causes nothing.
     */
    override fun invoke(it: UserModel) {
        val user = it
        if (!user.userData.isFlagged) {
            viewModel.statusUpdater.execute(DeleteUserUseCase.Params(user), onSuccess = CloseDismissHandler(viewModel))
        }
    }
}
