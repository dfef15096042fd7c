package app.account.ui

import app.fragments.postSuccess
import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow

class RequestAccountToggle(val owner: AccountViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // The requested value sticks only when the user situation is eligible; errors and other situations
        // both post true instead.
        owner.requestManager.execute(
            GetRegisterFlowUseCase.Params(
                flow = UserFlow.ACCOUNT,
                shouldGetLoggedUser = true
            ), onError = { owner.toggleState().postSuccess(true) }, onSuccess = { user ->
                if (user.userData.userSituation.isEligible()) {
                    owner.toggleState().postSuccess(checked)
                } else owner.toggleState().postSuccess(true)
            })
    }
}
