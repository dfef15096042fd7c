/*
 * Posts the chosen user to customerState, then looks that user up by the cpf of its userData;
 * failures land in messageState and results go through ShowStringResult.
 */
package app.login2

import stateutils.postSuccess
import app.userdata.UserModel
import app.auth2.LookupUserUseCase

class AccountSelectionHandler(private val viewModel: LoginViewModel) : Function1<UserModel, Unit> {
    override fun invoke(user: UserModel) {
        viewModel.customerState.postSuccess(user)
        viewModel.loginStore.execute(LookupUserUseCase.Params(user.userData.cpf), ShowMessageStateError(viewModel), ShowStringResult(viewModel))
    }
}
