/*
 * A callback that moves the address form to 45 percent progress. It makes close send itemId to
 * listModel's onMessage, and it keeps every other state field.
 */
package address.viewstate

import app.home.ViewCallbacks
import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class OpenAddressFormAction(
    val presenter: CardAddressViewModel,
    val listModel: ViewCallbacks,
    val itemId: String
) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException if the presenter's state is not an AddressViewState.
        presenter.state =
            (presenter.state as AddressViewState).copy(
                progressPercentage = 45,
                onCloseClicked = {
                    listModel.onMessage(itemId)
                },
            )
    }
}
