/*
 * Produces the same state as RequestCardAction, field for field: phone number title,
 * requesting-card progress text, close button, progress 30, and a close click that sends the phone
 * number to navigator.onMessage.
 */
package app.cardregister.phonenumber

import android.content.Context
import app.home.ViewCallbacks
import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel
import com.artech.eaplic.garnovel.R.string

class RequestCardRetryAction(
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
