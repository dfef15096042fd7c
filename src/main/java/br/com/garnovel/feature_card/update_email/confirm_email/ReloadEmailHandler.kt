package br.com.garnovel.feature_card.update_email.confirm_email

import app.onboarding.UpdateUserUseCase2
import app.userdata.BasicDataModel
import app.userdata.UserModel

/**
 * Stores the new e-mail in the user's basic data, runs the user update and refreshes the screen state.
 */
class ReloadEmailHandler(
    private val viewModel: ConfirmEmailViewModel,
) : (UserModel) -> Unit {

    override fun invoke(user: UserModel) {
        val basicData = user.userData.basicData
        val newEmail = viewModel.state.email ?: ""
        // Rebuilds basic data copying the other four fields, so only the e-mail changes.
        user.userData.basicData = BasicDataModel(
            basicData.fullName,
            basicData.birthday,
            basicData.maritalStatus,
            basicData.gender,
            newEmail
        )

        // Must follow the reassignment so the update carries the new e-mail.
        viewModel.accountState.value.execute(UpdateUserUseCase2.Params(user))

        viewModel.setState(
            viewModel.state.copy(
                isTest = user.userData.userSituation.code == 7
            )
        )
    }
}
