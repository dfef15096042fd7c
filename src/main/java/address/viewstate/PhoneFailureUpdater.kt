/*
 * Failure callback for phone validation: keeps the entered text as phoneNumber and stores the
 * thrown error in phoneNumberError in one update.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class PhoneFailureUpdater(
    private val viewModel: CardAddressViewModel,
    private val text: String
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val e = it
        viewModel.setState(viewModel.getState().copy(phoneNumber = text, phoneNumberError = e))
    }
}
