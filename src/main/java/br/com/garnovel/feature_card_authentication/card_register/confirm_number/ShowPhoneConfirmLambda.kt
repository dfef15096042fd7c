/*
 * Sets the phone-confirmation header: toolbar title and close button shown, progress at 15
 * percent, and close click set to SubmitLambda, which opens the registration update step.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import com.artech.eaplic.garnovel.R

class ShowPhoneConfirmLambda(
    private val viewModel: ConfirmNumberViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.setState(
            viewModel.state.copy(
                toolbarCloseClick = SubmitLambda(viewModel),
                toolbarTitle = R.string.is_my_phone_toolbar_title,
                showClosedButton = true,
                progressTitle = R.string.registration_update_toolbar_progress_title,
                progressPercent = 15,
            ),
        )
    }
}
