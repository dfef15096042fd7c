/*
 * Event handler that ignores every RalviRixViewAction and returns Unit.
 */
package app.cancellation.ralvirix

import br.com.garnovel.feature_my_account.cancellation.premium_protection.RalviRixViewAction

object NoOpPremiumEventHandler : (RalviRixViewAction) -> Unit {
    override fun invoke(it: RalviRixViewAction): Unit {
        return Unit
    }
}
