package br.com.garnovel.feature_my_account.live

import kotlinx.coroutines.delay

class TimerEffectBody(private val callback: (LiveIntention) -> Unit) {
    /**
     * delay is cancellable, so cancelling before five seconds sends no collapse action.
     */
    suspend fun run() {
        // Collapses the draw card after five seconds
        delay(5000)
        callback(
            LiveIntention.SetIsDrawCardExpanded(value = false)
        )
    }
}
