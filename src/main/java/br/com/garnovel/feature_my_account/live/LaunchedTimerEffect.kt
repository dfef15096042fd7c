/*
 * When enabled, each run launches a new coroutine in the given scope that runs TimerEffectBody
 * with the callback. When disabled, run does nothing.
 */
package br.com.garnovel.feature_my_account.live

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchedTimerEffect(
    private val enabled: Boolean,
    private val scope: CoroutineScope,
    private val callback: (LiveIntention) -> Unit
) {
    fun run() {
        if (enabled) {
            scope.launch {
                TimerEffectBody(callback).run()
            }
        }
    }
}
