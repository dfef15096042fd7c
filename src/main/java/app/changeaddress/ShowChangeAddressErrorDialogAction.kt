package app.changeaddress

import address3.ChangeAddressModel
import app.fragments.postSuccess
import br.com.garnovel.feature_card.change_address.ChangeAddressViewModel

/**
 * Action que publica o [ChangeAddressModel] como sucesso mesmo quando recebe um erro.
 */
class ShowChangeAddressErrorDialogAction(private val fragmentViewModel: ChangeAddressViewModel, private val callback: ChangeAddressModel) : Function1<Throwable, Unit> {
    /**
     * The throwable is discarded, so observers of saveAddressState never receive it as an
     * exception.
     */
    override fun invoke(it: Throwable) {
        fragmentViewModel.resultState.postSuccess(callback)
    }
}
