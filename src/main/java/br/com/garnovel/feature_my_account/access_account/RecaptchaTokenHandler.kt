package br.com.garnovel.feature_my_account.access_account

import app.myaccount2.AccountLookupHandler
import app.myaccount2.AccountErrorLogger
import app.userdata.UserModel
import auth4.AuthUseCase
import app.home.Resource
import app.fragments.resetState

class RecaptchaTokenHandler(
    private val fragment: AccessMyAccountFragment,
    private val state: UserModel
) : (String) -> Unit {
    override fun invoke(tokenCaptcha: String) {
        val viewModel = fragment.viewModel
        val userCPF = state.userData.cpf
        resetState(viewModel.invitationState)
        val useCase = viewModel.cardUseCase
        // These casts throw if the value is not a Resource or its data is not a UserModel;
        // null data passes and falls back to userCPF below.
        val account = (viewModel.loginState.value as Resource<*>).data as UserModel?
        // Prefer the CPF of the loaded account, falling back to the one this handler was created with.
        val cpf = account?.userData?.cpf ?: userCPF
        // The CPF handler gets userCPF, not the resolved cpf, so it can differ from the CPF sent
        // in Params.
        useCase.execute(
            AuthUseCase.Params(cpf, tokenCaptcha),
            AccountErrorLogger(viewModel),
            AccountLookupHandler(viewModel, userCPF)
        )
    }
}
