/*
 * Stores the user in solicitationParams before posting it, so observers reacting to the success
 * can already read the stored value.
 */
package app.viewmodel3

import app.fragments.postSuccess
import app.userdata.UserModel

class UserUpdateHandler(
    private val viewModel: SeltaDorSolicitationViewModel,
) : (UserModel) -> Unit {
    override fun invoke(user: UserModel) {
        viewModel.solicitationParams = user
        viewModel.solicitationStates.postSuccess(user)
    }
}
