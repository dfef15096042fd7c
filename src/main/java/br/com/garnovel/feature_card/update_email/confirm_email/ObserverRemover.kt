package br.com.garnovel.feature_card.update_email.confirm_email

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Removes the lifecycle observer from the owner when the effect is disposed.
 */
class ObserverRemover(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver
) : DisposableEffectResult {

    /**
     * Called when the effect leaves composition or restarts; the observer then stops receiving
     * lifecycle events.
     */
    override fun dispose() = owner.lifecycle.removeObserver(observer)
}
