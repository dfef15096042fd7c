/*
 * Sets the card-request toolbar with the phone number as title, the requesting-card progress text,
 * a close button and progress 30. Clicking close passes the phone number to navigator.onMessage
 * and leaves the state unchanged.
 */
package app.cardregister.phonenumber

import android.content.Context
import app.home.ViewCallbacks
import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel
import com.artech.eaplic.garnovel.R.string

class RequestCardAction(
    private val viewModel: PhoneNumberViewModel,
    private val phoneNumber: String,
    private val context: Context,
    private val navigator: ViewCallbacks
) : () -> Unit {
    override fun invoke() = viewModel.setState(
        viewModel.state.copy(
            toolbarTitle = phoneNumber,
            progressToolbarTitle = context.getString(string.requesting_garnovel_card),
            showToolbarCloseButton = true,
            toolbarCloseClick = { navigator.onMessage(phoneNumber) },
            progressPercentage = 30
        )
    )
}
