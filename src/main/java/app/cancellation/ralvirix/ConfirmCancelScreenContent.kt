package app.cancellation.ralvirix

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.cancellation.premium_protection.ConfirmCancelRalviRixScreen
import br.com.garnovel.feature_my_account.cancellation.premium_protection.RalviRixViewAction

/**
 * Holds the arguments needed to run the screen content again later.
 */
class ConfirmCancelScreenContent(
    private val firstScreen: ConfirmCancelRalviRixScreen,
    private val isSelected: Boolean,
    private val onEventAction: (RalviRixViewAction) -> Unit,
    val `$changed`: Int,
    val `$default`: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        // Fully qualified so the call reaches the top-level function, not this class's constructor
        // of the same name. `$default` is passed on unchanged.
        return app.cancellation.ralvirix.ConfirmCancelScreenContent(
            isSelected,
            onEventAction,
            composer,
            `$changed` or 1,
            `$default`,
        )
    }
}
