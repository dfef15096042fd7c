/*
 * Same steps as DelayedActionSuspend: suspend 400 milliseconds, then bring the requester's full
 * bounds into view; cancellation during the delay skips the scroll.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
class DelayedActionSuspendAlt(private val syncAction: BringIntoViewRequester) {

    suspend fun invoke() {
        delay(400L)
        syncAction.bringIntoView(null)
    }
}
