/*
 * Starts a fire-and-forget coroutine in the given scope that runs DelayedActionSuspend, so invoke
 * returns at once and the scroll comes 400 milliseconds later unless the scope is cancelled first.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class LaunchDelayedAction(private val scope: CoroutineScope, private val syncAction: BringIntoViewRequester) {

    fun invoke() {
        val delayed = DelayedActionSuspend(syncAction)
        scope.launch { delayed.invoke() }
    }
}
