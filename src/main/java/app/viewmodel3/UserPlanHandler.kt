package app.viewmodel3

import app.fragments.postSuccess
import app.userdata.UserModel

class UserPlanHandler(
    private val viewModel: PlansViewModel,
) : (UserModel) -> Unit {
    override fun invoke(user: UserModel) {
        // Posts only the user's situation (UD has a card), not the whole user, into userState.
        viewModel.userState.value.postSuccess(user.userData.userSituation)
    }
}
