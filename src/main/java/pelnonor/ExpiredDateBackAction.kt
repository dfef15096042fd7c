/*
 * Back handler for the expiration-day screen: records the back tap under "card_expiration_day",
 * then navigates back.
 */
package pelnonor

import br.com.garnovel.feature_card_authentication.card_register.expired_date.ExpiredDateScreen

class ExpiredDateBackAction(
    private val screen: ExpiredDateScreen
) : () -> Unit {

    override fun invoke() {
        screen.trackButtonClick("card_expiration_day", "back")
        // Does nothing when the screen has no activity or no back dispatcher.
        screen.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
