package app.changeaddress

import app.fragments.postException
import br.com.garnovel.feature_card.change_address.ChangeAddressViewModel

/**
 * Action que publica o erro ocorrido durante a mudança de endereço.
 */
class ShowChangeAddressErrorAction(private val fragmentViewModel: ChangeAddressViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        // Posts to saveAddressState, the same state the success actions post to, so observers see
        // it there.
        fragmentViewModel.resultState.postException(it)
    }
}
