package br.com.garnovel.feature_card_authentication.card_register.digital_password

import app.sync.e_2
import kotlinx.coroutines.delay

class DelayedActionSuspendAlt(private val syncAction: e_2) {

    suspend fun invoke() {
        // Same 400 ms wait as DelayedActionSuspend; cancelling during the delay skips syncAction.
        delay(400L)
        syncAction.a(null)
    }
}
