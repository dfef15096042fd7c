/*
 * Posts a success to signupState, then runs a user lookup with the stored CPF through
 * sessionStore.
 */
package renravo.biometric

import app.auth2.LookupUserUseCase
import app.fragments.postSuccess
import app.home.Resource
import app.userdata.UserModel

class SubmitRequestLambda(private val viewModel: RegisterViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.signupState.postSuccess(Unit)
        @Suppress("UNCHECKED_CAST")
        val resource = viewModel.userState.value as Resource<UserModel>
        // Nothing is looked up when data, its second component or cpf is null.
        resource.data?.let { (_, userData) ->
            userData?.cpf?.let { viewModel.sessionStore.value.execute(LookupUserUseCase.Params(it), onError = AccessMyAccountViewModel(viewModel, it)) }
        }
    }
}
