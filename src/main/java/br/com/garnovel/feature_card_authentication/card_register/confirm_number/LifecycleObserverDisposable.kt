/*
 * Cleanup handed back from a Compose DisposableEffect: when the effect leaves composition or
 * restarts, dispose detaches the observer from the owner's lifecycle.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleObserver

class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
