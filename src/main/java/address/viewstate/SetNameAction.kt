/*
 * A callback taking Unit that stores value in the state field and clears stateError. It is the
 * error-free counterpart of SetErrorMessageAction.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class SetNameAction(
    val presenter: CardAddressViewModel,
    val value: String
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        presenter.state =
            (presenter.state as AddressViewState).copy(
                state = value,
                stateError = null
            )
    }
}
