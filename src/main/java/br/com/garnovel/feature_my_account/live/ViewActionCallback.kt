/*
 * A no-argument callback that sends LiveIntention.Dismiss to the handler.
 */
package br.com.garnovel.feature_my_account.live

import kotlin.Unit

class ViewActionCallback(
    private val onEvent: (LiveIntention) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(LiveIntention.Dismiss)
    }
}
