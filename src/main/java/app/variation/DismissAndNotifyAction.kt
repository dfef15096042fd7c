/*
 * Calls onDismiss first, then sends the show-paywall intention to onEvent, so the event follows
 * the dismissal.
 */
package app.variation

import br.com.garnovel.feature_my_account.live.LiveIntention

class DismissAndNotifyAction(
    private val onEvent: (LiveIntention) -> Unit,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        onEvent(LiveIntention.LiveEventShowPaywall)
    }
}
