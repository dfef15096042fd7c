package app.account.ui

import app.fragments.postSuccess
import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow

class RequestAccountToggle(val owner: AccountViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // The requested value sticks only when settings are enabled; errors and disabled settings
        // both post true instead.
        owner.requestManager.execute(
            GetRegisterFlowUseCase.Params(
                flow = UserFlow.ACCOUNT,
                shouldGetLoggedUser = true
            ), onError = { owner.toggleState().postSuccess(true) }, onSuccess = { user ->
                if (user.userData.settings.isEnabled()) {
                    owner.toggleState().postSuccess(checked)
                } else owner.toggleState().postSuccess(true)
            })
    }
}
