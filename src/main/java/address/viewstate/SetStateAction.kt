/*
 * A callback taking Unit that writes value into street and clears streetError. SetThrowableAction
 * is the error counterpart for the same field.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class SetStateAction(
    val presenter: CardAddressViewModel,
    val value: String
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        presenter.state =
            (presenter.state as AddressViewState).copy(
                street = value,
                streetError = null
            )
    }
}
