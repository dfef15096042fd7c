package br.com.garnovel.feature_card_authentication.card_register.digital_password

import app.sync.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchDelayedAction(private val scope: CoroutineScope, private val syncAction: e_2) {

    /**
     * Returns at once; syncAction runs about 400 ms later unless scope is cancelled first.
     */
    fun invoke() {
        val delayed = DelayedActionSuspend(syncAction)
        scope.launch { delayed.invoke() }
    }
}
