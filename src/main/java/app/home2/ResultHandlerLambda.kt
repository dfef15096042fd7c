/*
 * Handles a logged-in user by posting the user to userState and storing its code as text in
 * pendingAction. It then starts two use cases whose callbacks get the same userModel.
 */
package app.home2

import app.home.model.LoggedUserModel
import app.userdata.UserFlow
import app.fragments.postSuccess
import app.onboarding.GetRegisterFlowUseCase

internal class ResultHandlerLambda(private val viewModel: MainViewModel) : (LoggedUserModel) -> Unit {
    override fun invoke(userModel: LoggedUserModel) {
        viewModel.userState.postSuccess(userModel.user)
        viewModel.pendingAction = userModel.code.toString()

        viewModel.accountUseCase.execute(
            onError = ErrorEventLambda(viewModel, userModel),
            onSuccess = EventFormLambda(viewModel, userModel)
        )

        val registerFlowUseCase = viewModel.registerFlowUseCase
        val userFlow = UserFlow.ACCOUNT
        // Requests the register flow for UserFlow.ACCOUNT with true, and supplies only onSuccess
        // here.
        registerFlowUseCase.execute(
            GetRegisterFlowUseCase.Params(userFlow, true),
            onSuccess = UserUpdateLambda(viewModel, userModel)
        )
    }
}
