/*
 * Deletes the chosen user through the view model's use case; success and failure both post success
 * to submitState.
 */
package app.services2

import app.onboarding.DeleteUserUseCase
import app.userdata.UserModel

class UserSelectionHandler(val viewModel: TicketViewModel) : (UserModel) -> Unit {

    override fun invoke(user: UserModel) {
        viewModel.userUseCase.execute(
            DeleteUserUseCase.Params(user),
            ErrorRelay(viewModel),
            SuccessRelay(viewModel)
        )
    }
}
