/*
 * Turns the owner's lifecycle events into LiveIntention calls. Resume passes the YouTube player
 * on, pause sends background true, destroy sends background false, and other events send nothing.
 */
package br.com.garnovel.feature_my_account.live

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

internal class LifecycleObserverAdapter(
    private val callback: (LiveIntention) -> Unit,
    private val target: YouTubePlayer,
) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Resume sends the player again on every return to the foreground, not only the first
        // time.
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                callback(LiveIntention.YoutubePlayer(target))
            }

            Lifecycle.Event.ON_PAUSE -> {
                callback(LiveIntention.UpdateIsBackground(true))
            }

            Lifecycle.Event.ON_DESTROY -> {
                callback(LiveIntention.UpdateIsBackground(false))
            }

            else -> Unit
        }
    }
}
