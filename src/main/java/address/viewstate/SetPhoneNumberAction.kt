/*
 * A callback taking Unit that stores phoneNumber in the state and clears phoneNumberError, so a
 * phone error shown earlier disappears.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class SetPhoneNumberAction(
    val presenter: CardAddressViewModel,
    val phoneNumber: String
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        presenter.state =
            (presenter.state as AddressViewState).copy(phoneNumber = phoneNumber, phoneNumberError = null)

    }
}
