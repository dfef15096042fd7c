package app.changeaddress

import address3.ChangeAddressModel
import app.fragments.postException
import br.com.garnovel.feature_card.change_address.ChangeAddressViewModel

/**
 * Action que publica o erro ao salvar o [ChangeAddressModel].
 */
class ShowChangeAddressErrorDialogAction(private val fragmentViewModel: ChangeAddressViewModel, private val callback: ChangeAddressModel) : Function1<Throwable, Unit> {
    /**
     * The throwable is posted to resultState as an exception, so its observers show the error.
     */
    override fun invoke(it: Throwable) {
        fragmentViewModel.resultState.postException(it)
    }
}
