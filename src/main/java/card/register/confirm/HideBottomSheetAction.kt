/*
 * Closes the password info bottom sheet kept in the presenter state, then sets that reference to
 * null in state. If no sheet is stored, the dismiss call is skipped.
 */
package card.register.confirm

import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter

internal class HideBottomSheetAction(
    private val confirmData: ConfirmDataPresenter
) : () -> Unit {
    override fun invoke() {
        confirmData.state.passwordMoreInfoBottomSheet?.dismissAllowingStateLoss()
        confirmData.setState { copy(passwordMoreInfoBottomSheet = null) }
    }
}
