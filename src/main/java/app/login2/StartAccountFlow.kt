/*
 * Runs DeleteUserUseCase on the navigator for the given user, passing no error or success
 * callbacks.
 */
package app.login2

import app.onboarding.DeleteUserUseCase
import app.userdata.UserModel

class StartAccountFlow(private val viewModel: LoginViewModel) : Function1<UserModel, Unit> {
    override fun invoke(user: UserModel) {
        viewModel.navigator.execute(DeleteUserUseCase.Params(user))
    }
}
