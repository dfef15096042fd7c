/*
 * Wraps a screen and a title so that invoking the object draws the title through the screen's
 * InfoRow.
 */
package cancelservice.ui

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.cancellation.cancel_service.CancelServiceScreen

/** One information row of the cancellation screen. */
internal class CancelServiceContent(
    private val screen: CancelServiceScreen,
    private val title: String
) {
    /**
     * Can only be called from composable code, and does nothing beyond delegating to InfoRow.
     */
    @Composable
    operator fun invoke() {
        screen.InfoRow(title)
    }
}
