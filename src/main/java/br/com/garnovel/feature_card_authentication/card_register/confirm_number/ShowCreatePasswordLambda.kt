/*
 * Moves the progress header to the digital-password stage at 50 percent with the close button
 * hidden; toolbarCloseClick and toolbarTitle keep their previous values.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import com.artech.eaplic.garnovel.R

class ShowCreatePasswordLambda(
    private val viewModel: ConfirmNumberViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.setState(
            viewModel.state.copy(
                showClosedButton = false,
                progressTitle = R.string.create_digital_password,
                progressPercent = 50,
            ),
        )
    }
}
