/*
 * Waits five seconds, then asks the callback to hide the snackbar; cancelling the scope during the
 * wait skips it.
 */
package br.com.garnovel.feature_my_account.live

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.DelayedInitialStateSuspend(
    callback: (LiveIntention) -> Unit
) {
    delay(5000)
    callback.invoke(LiveIntention.SetShowSnackbar(value = false))
}
