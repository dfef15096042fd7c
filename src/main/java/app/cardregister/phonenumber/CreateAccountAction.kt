/*
 * Sets up the account-creation state with the phone number as title, a localized progress title
 * and subtitle, a visible close button and progress 50.
 */
package app.cardregister.phonenumber

import android.content.Context
import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel
import com.artech.eaplic.garnovel.R.string

class CreateAccountAction(
    private val viewModel: PhoneNumberViewModel,
    private val context: Context,
    private val phoneNumber: String
) : () -> Unit {
    /**
     * The close lambda casts navigation only when clicked, and throws ClassCastException if
     * navigation is not a CepRegisterFlowView.
     */
    override fun invoke() = viewModel.setState(
        viewModel.state.copy(
            toolbarTitle = phoneNumber,
            progressToolbarTitle = context.getString(string.create_garnovel_account),
            showToolbarCloseButton = true,
            toolbarCloseClick = { (viewModel.navigation as CepRegisterFlowView).continueFlow() },
            subtitle = context.getString(string.phone_number_description),
            progressPercentage = 50
        )
    )
}
