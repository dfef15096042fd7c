/*
 * Composable callable that passes its fixed message to the confirmation screen's info-item
 * renderer every time it is invoked.
 */
package cancellation.seltador.ui

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.cancellation.premium_truck.ConfirmCancelSeltaDorScreen

/** One information line of the cancellation screen. */
class ConfirmCancelSeltaDorContent(
    private val screen: ConfirmCancelSeltaDorScreen,
    private val message: String
) {
    @Composable
    operator fun invoke() {
        screen.renderInfoItem(message)
    }
}
