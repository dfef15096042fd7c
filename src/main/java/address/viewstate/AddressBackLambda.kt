/*
 * Back action for the address screen: logs a "back" click under "confirm_address", then asks the
 * host activity to go back.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.AddressScreen

class AddressBackLambda(
    private val screen: AddressScreen
) : () -> Unit {
    override fun invoke() {
        screen.trackButtonClick("confirm_address", "back")
        // If the screen has no activity attached, the safe calls skip the back press.
        screen.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
