/*
 * Starts loading expiration dates in the view model for the REGISTER_CARD user flow each time it
 * runs.
 */
package pelnonor

import br.com.garnovel.feature_card_authentication.card_register.expired_date.ExpiredDateViewModel
import app.userdata.UserFlow

class ExpiredDateRegisterCardAction(
    private val viewModel: ExpiredDateViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.loadExpirationDates(userFlow = UserFlow.REGISTER_CARD)
    }
}
