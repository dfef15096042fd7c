/*
 * An error callback that writes value into the state field and stores the received throwable as
 * stateError. All other fields stay unchanged.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class SetErrorMessageAction(
    val presenter: CardAddressViewModel,
    val value: String
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.state =
            (presenter.state as AddressViewState).copy(state = value, stateError = it)

    }
}
