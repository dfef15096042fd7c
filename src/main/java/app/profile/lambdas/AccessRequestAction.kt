package app.profile.lambdas

import br.com.garnovel.feature_my_account.my_profile.MyProfileFragment
import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow

/***
 * Lambda class that runs the register flow use case for access and then
 * launches the flow with the fragment's context, if there is one.
 */
class AccessRequestAction(private val fragment: MyProfileFragment) : Function0<Unit> {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // The use case is started first. The flow launch below does not wait for its result.
        viewModel.registerFlowUseCase.execute(
                GetRegisterFlowUseCase.Params(UserFlow.ACCESS, false), onSuccess = AccountUpdateHandler(viewModel))
        // Without a context the flow is not launched, but the use case above has already run.
        fragment.viewModel.loadProfile(fragment.context ?: return)
    }
}
