package app.changeaddress

import address3.ChangeAddressModel
import app.fragments.postSuccess
import br.com.garnovel.feature_card.change_address.ChangeAddressViewModel

/**
 * Action para publicar o sucesso da alteração de endereço.
 * @param model - Model que contém as informações do novo endereço escolhido pelo usuário
 */
class ShowAddressSuccessAction(private val fragmentViewModel: ChangeAddressViewModel,
                              private val model: ChangeAddressModel) : Function1<Unit, Unit> {
    /**
     * Posts the model captured at construction and ignores the Unit argument, as in
     * SaveAddressAction's logged-in branch.
     */
    override fun invoke(it: Unit) = fragmentViewModel.resultState.postSuccess(model)
}
