/*
 * An error callback that writes value into street and records the received throwable as
 * streetError. Every other field of the state is kept.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class SetThrowableAction(
    val presenter: CardAddressViewModel,
    val value: String
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.state =
            (presenter.state as AddressViewState).copy(street = value, streetError = it)

    }
}
