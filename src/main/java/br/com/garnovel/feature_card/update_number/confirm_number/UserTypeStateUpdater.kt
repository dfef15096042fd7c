/*
 * Maps the loaded user's situation to isConfirmed: code 7 gives 1, any other code gives 2, the
 * state's default.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

import app.userdata.UserModel

class UserTypeStateUpdater(
    private val viewModel: ConfirmNumberViewModel
) : (UserModel) -> Unit {
    override fun invoke(userModel: UserModel) {
        viewModel.setState(
            viewModel.getState().copy(
                isConfirmed = if (userModel.userData.userSituation.code == 7) 1 else 2,
            )
        )
    }
}
