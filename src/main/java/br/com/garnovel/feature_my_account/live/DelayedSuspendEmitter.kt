/*
 * After a five-second delay, sends SetIsDrawIntentionCalled; cancellation during the delay stops
 * it.
 */
package br.com.garnovel.feature_my_account.live

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.DelayedSuspendEmitter(onEvent: (LiveIntention) -> Unit) {
    delay(5000)
    onEvent(LiveIntention.SetIsDrawIntentionCalled())
}
