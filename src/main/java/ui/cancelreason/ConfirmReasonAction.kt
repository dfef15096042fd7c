/*
 * Click handler for the confirm button that logs a "confirm" click on the screen, then passes the
 * index captured at construction to onConfirm.
 */
package ui.cancelreason

import br.com.garnovel.feature_my_account.cancellation.reason_service_cancellation.ReasonServiceCancellationScreen

class ConfirmReasonAction(
    private val screen: ReasonServiceCancellationScreen,
    private val onConfirm: (Int) -> Unit,
    private val selectedIndex: Int
) : () -> Unit {
    override fun invoke() {
        screen.logButtonClick("confirm")
        onConfirm(selectedIndex)
    }
}
