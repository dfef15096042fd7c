/*
 * Sets the toolbar title to the phone number and hides the close button; copy keeps every other
 * state field as it was.
 */
package app.cardregister.phonenumber

import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel

class ClearErrorAction(
    private val viewModel: PhoneNumberViewModel,
    private val phoneNumber: String
) : () -> Unit {
    override fun invoke() = viewModel.setState(
        viewModel.state.copy(
            toolbarTitle = phoneNumber,
            showToolbarCloseButton = false
        )
    )
}
