package br.com.garnovel.feature_my_account.access_account

import accessaccount.GuestTokenCpfHandler
import accessaccount.GuestTokenHandler
import customer.CustomerAccount
import guesttoken.GuestTokenUseCase
import app.home.Resource
import app.state.StateUpdater

class RecaptchaTokenHandler(
    private val fragment: AccessMyAccountFragment,
    private val state: CustomerAccount
) : (String) -> Unit {
    override fun invoke(tokenCaptcha: String) {
        val viewModel = fragment.viewModel
        val userCPF = state.customer.cpf
        StateUpdater.reset(viewModel.requestState)
        val useCase = viewModel.guestTokenUseCase.value
        // These casts throw if the value is not a Resource or its data is not a CustomerAccount;
        // null data passes and falls back to userCPF below.
        val account = (viewModel.accountState.value as Resource<*>).data as CustomerAccount?
        // Prefer the CPF of the loaded account, falling back to the one this handler was created with.
        val cpf = account?.customer?.cpf ?: userCPF
        // The CPF handler gets userCPF, not the resolved cpf, so it can differ from the CPF sent
        // in Params.
        useCase.execute(
            GuestTokenUseCase.Params(cpf, tokenCaptcha),
            GuestTokenHandler(viewModel),
            GuestTokenCpfHandler(viewModel, userCPF)
        )
    }
}
