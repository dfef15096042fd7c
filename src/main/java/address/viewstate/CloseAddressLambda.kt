/*
 * Close action for the address screen: logs a "close" click under "confirm_address", then runs the
 * onClose callback it was given.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.AddressScreen

class CloseAddressLambda(
    private val screen: AddressScreen,
    private val onClose: () -> kotlin.Unit
) : () -> Unit {
    override fun invoke() {
        screen.trackButtonClick("confirm_address", "close")
        onClose()
    }
}
