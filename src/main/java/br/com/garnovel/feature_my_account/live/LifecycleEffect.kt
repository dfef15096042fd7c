/*
 * Acts as a DisposableEffect body: it registers a LifecycleObserverAdapter on the owner's
 * lifecycle, wired to the callback and the YouTube player. It then returns a
 * LiveScreenLifecycleDisposable that holds that same owner and observer.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

class LifecycleEffect(
    private val owner: LifecycleOwner,
    private val callback: (LiveIntention) -> Unit,
    private val target: YouTubePlayer
) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(
        scope: DisposableEffectScope,
    ): DisposableEffectResult {
        // Each effect start gets a new adapter, paired with its own disposable.
        val observer = LifecycleObserverAdapter(callback, target)
        owner.lifecycle.addObserver(observer)
        // Removes the observer again when the effect leaves the composition
        return LiveScreenLifecycleDisposable(owner, observer)
    }
}
