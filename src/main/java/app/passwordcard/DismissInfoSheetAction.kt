/*
 * Dismisses the held info sheet, allowing state loss, then drops it from state; with no sheet
 * held, only the state is updated.
 */
package app.passwordcard

import br.com.garnovel.feature_card_authentication.card_request.password_card.PasswordCardViewModel

class DismissInfoSheetAction(private val viewModel: PasswordCardViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state.passwordCardInfoBottomSheet?.dismissAllowingStateLoss()
        viewModel.setState(viewModel.state.copy(passwordCardInfoBottomSheet = null))
    }
}
