package ui.cancelreason

import br.com.garnovel.feature_my_account.cancellation.reason_service_cancellation.ReasonServiceCancellationScreen
import androidx.compose.runtime.Composer

class ReasonScreenContent(
    private val screen: ReasonServiceCancellationScreen,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit,
    private val flags: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is always set on the flags passed on, whatever the stored flags held.
        screen.renderReasonButton(selectedIndex, flags or 1, composer, onSelect)
    }
}
