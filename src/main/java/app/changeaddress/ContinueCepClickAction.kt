/*
 * Handles the continue click on the CEP screen. It logs the click, strips hyphens from the typed
 * CEP and marks the address state as loading. Then it starts the CEP lookup with error and result
 * handlers.
 */
package app.changeaddress

import address4.AddressByCepUseCase
import app.fragments.postLoading
import br.com.garnovel.feature_card.change_address.ChangeInformCepFragment

class ContinueCepClickAction(private val fragment: ChangeInformCepFragment) : () -> Unit {
    override fun invoke() {
        fragment.trackButtonClick("change_inform_cep", "continue")

        val viewModel = fragment.viewModel
        val cleanCep = fragment.cep.replace("-", "")
        viewModel.addressState.postLoading()

        val useCase = viewModel.addressRepository
        useCase.execute(
            AddressByCepUseCase.Params(cleanCep, true),
            AddressStateErrorHandler(viewModel),
            AddressPostAction(viewModel)
        )
    }
}
