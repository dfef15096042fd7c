/*
 * Waits 400 milliseconds, then asks the requester to bring its whole element into view, null
 * meaning no sub-rectangle; it must run inside a coroutine.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
class DelayedActionSuspend(private val syncAction: BringIntoViewRequester) {

    suspend fun invoke() {
        delay(400L)
        syncAction.bringIntoView(null)
    }
}
