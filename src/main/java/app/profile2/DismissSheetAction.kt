/*
 * Callback that dismisses the inactive-card confirmation sheet, if any, and then drops it from the
 * view model state.
 */
package app.profile2

import br.com.garnovel.feature_card.card_password.CardPasswordViewModel

internal class DismissSheetAction(private val viewModel: CardPasswordViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.state.inactiveCardConfirmationBottomSheet?.dismissAllowingStateLoss()
        viewModel.state = viewModel.state.copy(inactiveCardConfirmationBottomSheet = null)
    }
}
