/*
 * Sets the password-update toolbar and subtitle, with the phone number as title, the
 * update_password_subtitle text as progress title, a close button and progress 30.
 */
package app.cardregister.phonenumber

import android.content.Context
import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel
import com.artech.eaplic.garnovel.R.string

class UpdatePasswordTitleAction(
    private val viewModel: PhoneNumberViewModel,
    private val context: Context,
    private val phoneNumber: String
) : () -> Unit {
    /**
     * The close click continues the flow. Its cast to CepRegisterFlowView runs only on click and
     * throws ClassCastException if navigation is another type.
     */
    override fun invoke() = viewModel.setState(
        viewModel.state.copy(
            toolbarTitle = phoneNumber,
            progressToolbarTitle = context.getString(string.update_password_subtitle),
            showToolbarCloseButton = true,
            toolbarCloseClick = { (viewModel.navigation as CepRegisterFlowView).continueFlow() },
            subtitle = context.getString(string.phone_number_description_update),
            progressPercentage = 30
        )
    )
}
