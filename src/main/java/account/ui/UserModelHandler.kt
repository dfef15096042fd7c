package account.ui

import app.fragments.postSuccess
import app.userdata.UserModel

class UserModelHandler(
    private val viewModel: DeleteAccountViewModel,
) : Function1<UserModel, Unit> {
    /**
     * Posts the user's name to errorState first, then whether the user's situation is eligible
     * (the deletion then goes through biometry) to deleteState.
     */
    override fun invoke(userModel: UserModel) {
        viewModel.errorState.postSuccess(userModel.userData.basicData.fullName)
        viewModel.deleteState.postSuccess(userModel.userData.userSituation.isEligible())
    }
}
