/*
 * Returned from a DisposableEffect, it removes the given observer from the owner's lifecycle on
 * dispose, undoing that registration when the effect leaves composition.
 */
package br.com.garnovel.feature_my_account.notification_center

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

private class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
