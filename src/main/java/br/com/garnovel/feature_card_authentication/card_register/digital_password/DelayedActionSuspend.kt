package br.com.garnovel.feature_card_authentication.card_register.digital_password

import app.sync.e_2
import kotlinx.coroutines.delay

class DelayedActionSuspend(private val syncAction: e_2) {

    suspend fun invoke() {
        // Waits 400 ms first; cancelling the coroutine during the wait skips syncAction.
        delay(400L)
        syncAction.a(null)
    }
}
