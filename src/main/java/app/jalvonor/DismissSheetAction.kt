/*
 * Closes the view model's bottom sheet, if one is shown, and forgets it.
 */
package app.jalvonor

import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel

class DismissSheetAction(
    private val owner: JalvoNorViewModel,
) : () -> Unit {

    override fun invoke() {
        owner.state.modalBottomSheet?.dismissAllowingStateLoss()
        // Clearing the reference makes later calls do nothing.
        owner.state = owner.state.copy(modalBottomSheet = null)
    }

}
