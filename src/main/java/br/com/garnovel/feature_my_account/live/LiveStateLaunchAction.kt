/*
 * Chooses by isEnabled between two sets of intentions to send to the callback, and may start a
 * delayed follow-up in the given scope.
 */
package br.com.garnovel.feature_my_account.live

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LiveStateLaunchAction(
    private val isEnabled: Boolean,
    private val callback: (LiveIntention) -> Unit,
    private val coroutineScope: CoroutineScope
) : Function0<Unit> {
    override fun invoke() {
        // When disabled, it only asks to expand the draw card, because !isEnabled is true here.
        if (!isEnabled) {
            callback(LiveIntention.SetIsDrawCardExpanded(!isEnabled))
        } else {
            // When enabled, it resets flags, clears dialogs and loads products in that order, then
            // marks the draw intention as called five seconds later.
            callback(LiveIntention.ResetFlags)
            callback(LiveIntention.ClearDialogs)
            callback(LiveIntention.LoadProducts)
            coroutineScope.launch { DelayedSuspendEmitter(callback) }
        }
    }
}
