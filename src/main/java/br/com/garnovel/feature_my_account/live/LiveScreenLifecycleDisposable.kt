/*
 * Builds the dispose step for a lifecycle effect, which removes the observer from the owner's
 * lifecycle. The observer must be the same instance the caller added.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

fun LiveScreenLifecycleDisposable(
    lifecycleOwner: LifecycleOwner,
    observer: LifecycleObserver
): DisposableEffectResult {
    return object : DisposableEffectResult {
        override fun dispose() {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
