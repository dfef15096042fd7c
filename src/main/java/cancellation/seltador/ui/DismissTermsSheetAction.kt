/*
 * Callback that dismisses the terms sheet held in state, allowing state loss, and then removes it
 * from state.
 */
package cancellation.seltador.ui

import br.com.garnovel.feature_my_account.cancellation.premium_truck.CancelSeltaDorViewModel

class DismissTermsSheetAction(
    private val viewModel: CancelSeltaDorViewModel
) : (() -> Unit) {
    override fun invoke() {
        // When no sheet is stored, only the state reset below runs.
        viewModel.state.termsBottomSheet?.dismissAllowingStateLoss()
        viewModel.setState(viewModel.state.copy(termsBottomSheet = null))
    }
}
