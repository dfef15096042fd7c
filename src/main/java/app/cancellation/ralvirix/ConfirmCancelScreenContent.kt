/*
 * Wraps a call to the screen's ConfirmationCheckbox in an object that can be invoked as a
 * composable, with the selection state and event callback fixed at construction.
 */
package app.cancellation.ralvirix

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.cancellation.premium_protection.ConfirmCancelRalviRixScreen
import br.com.garnovel.feature_my_account.cancellation.premium_protection.RalviRixViewAction

class ConfirmCancelScreenContent(
    private val firstScreen: ConfirmCancelRalviRixScreen,
    private val isSelected: Boolean,
    private val onEventAction: (RalviRixViewAction) -> Unit,
) {
    /**
     * Because isSelected is captured at construction, showing a changed checkbox state needs a new
     * instance.
     */
    @Composable
    operator fun invoke() {
        return firstScreen.ConfirmationCheckbox(
            isSelected,
            onEventAction,
        )
    }
}
