package br.com.garnovel.feature_my_account.live

import android.content.Context
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlin.Unit

/**
 * Hands back the same view on every call. Its one listener is made here, and the player keeps its
 * listeners in a set, so running the factory again on the same view adds no second one.
 */
fun LiveScreenYouTubeFactory(
    view: YouTubePlayerView,
    url: String,
    onEvent: (LiveIntention) -> Unit
): (Context) -> com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView {
    val listener = YouTubePlayerListener(view, url, onEvent)
    return {
        view.apply {
            view.matchParent()
            addYouTubePlayerListener(
                listener
            )
        }
    }
}
