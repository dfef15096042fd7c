/*
 * Composable wrapper that forwards a fixed selection index and select callback to the screen's
 * renderReasonButton. Both values are set at construction, so showing another selection takes a
 * new instance.
 */
package ui.cancelreason

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.cancellation.reason_service_cancellation.ReasonServiceCancellationScreen

class ReasonScreenContent(
    private val screen: ReasonServiceCancellationScreen,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit
) {
    /**
     * Re-renders the confirm button with the captured selection.
     */
    @Composable
    operator fun invoke() {
        screen.renderReasonButton(selectedIndex, onSelect)
    }
}
