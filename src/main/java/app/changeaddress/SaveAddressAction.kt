package app.changeaddress

import address3.ChangeAddressModel
import app.fragments.postSuccess
import app.userdata.UserFlow
import app.onboarding.GetRegisterFlowUseCase
import br.com.garnovel.feature_card.change_address.ChangeAddressViewModel

/**
 * Action que trata o salvamento do endereço.
 * Se o usuário estiver logado, publica o [ChangeAddressModel] como sucesso.
 * Se o usuário não estiver logado, executa o [GetRegisterFlowUseCase] para o fluxo de conta.
 */
class SaveAddressAction(private val isUserLogged: Boolean, private val viewModel: ChangeAddressViewModel,
                        private val model: ChangeAddressModel) : Function1<Unit, Unit> {
    /**
     * @param it The Unit parameter isn't used
     */
    override fun invoke(it: Unit) {
        // A logged-in user gets success at once; otherwise the register flow runs with the ACCOUNT
        // flow and shouldGetLoggedUser set.
        when (isUserLogged) {
            true -> viewModel.resultState.postSuccess(model)
            else -> viewModel.addressUseCase.execute(
                params = GetRegisterFlowUseCase.Params(
                    flow = UserFlow.ACCOUNT,
                    shouldGetLoggedUser = true),
                onError = ChangeAddressErrorHandler(viewModel, model),
                onSuccess = ChangeAddressSubmitHandler(viewModel, model)
            )
        }
    }
}
