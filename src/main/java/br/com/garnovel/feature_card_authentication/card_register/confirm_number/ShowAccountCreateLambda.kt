/*
 * Switches the header to the account-creation stage: toolbar title and close button shown,
 * progress at 60 percent, and the close click replaced with RetrySubmitLambda, which opens
 * create-account.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import com.artech.eaplic.garnovel.R

class ShowAccountCreateLambda(
    private val viewModel: ConfirmNumberViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.setState(
            viewModel.state.copy(
                toolbarCloseClick = RetrySubmitLambda(viewModel),
                toolbarTitle = R.string.is_my_phone_toolbar_title,
                progressTitle = R.string.create_garnovel_account,
                showClosedButton = true,
                progressPercent = 60,
            ),
        )
    }
}
