/*
 * Zero-argument callback that fits onClick slots and always forwards ShowTermsAndConditions to the
 * wrapped action handler.
 */
package cancellation.seltador.ui

import br.com.garnovel.feature_my_account.cancellation.premium_truck.CancelSeltaDorAction

class ConfirmActionInvoker(
    private val onAction: (CancelSeltaDorAction) -> Unit
) : (() -> Unit) {
    override fun invoke() {
        onAction(CancelSeltaDorAction.ShowTermsAndConditions)
    }
}
