/*
 * Acts as a Compose DisposableEffect cleanup: when the effect leaves composition or restarts,
 * dispose unregisters the observer from the owner's lifecycle.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverRemover(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver
) : DisposableEffectResult {

    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
