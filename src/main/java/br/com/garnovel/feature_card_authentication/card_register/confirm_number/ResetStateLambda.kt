/*
 * Hides the close button and sets progressTitle to 0 while copying every other field; identical to
 * ClearStateLambda.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class ResetStateLambda(
    private val viewModel: ConfirmNumberViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.setState(
            viewModel.state.copy(
                showClosedButton = false,
                progressTitle = 0,
            ),
        )
    }
}
