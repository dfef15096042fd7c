/*
 * Closes any open document bottom sheet, then removes it from the view model state.
 */
package app.balance2

import br.com.garnovel.feature_my_account.balance.BalanceExtractViewModel

internal class DialogDismissReducer(
    private val owner: BalanceExtractViewModel
) : Function0<Unit> {
    override fun invoke() {
        val state = owner.getState()
        val bottomSheet = state.documentBottomSheet
        bottomSheet?.dismissAllowingStateLoss()
        // Built from a fresh getState() read rather than from the snapshot taken before
        // dismissing.
        val newState = owner.getState().copy(
            documentBottomSheet = null
        )
        owner.setState(newState)
    }
}
