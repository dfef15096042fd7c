package app.cardregister.phonenumber

import android.content.Context
import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel
import com.artech.eaplic.garnovel.R.string

class SetMyPhoneTitleAction(
    private val viewModel: PhoneNumberViewModel,
    private val context: Context
) : () -> Unit {
    /**
     * 10 is the lowest progress among these actions. The close-click cast runs only on click and
     * throws ClassCastException if navigation is not a CepRegisterFlowView.
     */
    override fun invoke() = viewModel.setState(
        viewModel.state.copy(
            toolbarTitle = context.getString(string.is_my_phone_toolbar_title),
            progressToolbarTitle = context.getString(string.registration_update_toolbar_progress_title),
            showToolbarCloseButton = true,
            toolbarCloseClick = { (viewModel.navigation as CepRegisterFlowView).exitFlow() },
            progressPercentage = 10
        )
    )
}
