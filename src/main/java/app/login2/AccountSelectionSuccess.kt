/*
 * Repeats AccountSelectionHandler's steps: posts the user to customerState, then runs
 * LookupUserUseCase with userData.cpf, routing failure to messageState and the result to
 * ShowStringResult.
 */
package app.login2

import stateutils.postSuccess
import app.userdata.UserModel
import app.auth2.LookupUserUseCase

class AccountSelectionSuccess(private val viewModel: LoginViewModel) : Function1<UserModel, Unit> {
    override fun invoke(user: UserModel) {
        viewModel.customerState.postSuccess(user)
        viewModel.loginStore.execute(LookupUserUseCase.Params(user.userData.cpf), ShowMessageStateError(viewModel), ShowStringResult(viewModel))
    }
}
