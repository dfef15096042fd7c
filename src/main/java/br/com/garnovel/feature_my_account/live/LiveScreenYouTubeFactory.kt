package br.com.garnovel.feature_my_account.live

import android.content.Context
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlin.Unit

/**
 * Hands back the same view on every call and adds another listener to it each time.
 */
fun LiveScreenYouTubeFactory(
    view: YouTubePlayerView,
    url: String,
    onEvent: (LiveIntention) -> Unit
): (Context) -> com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView =
    {
        view.apply {
            view.matchParent()
            addYouTubePlayerListener(
                YouTubePlayerListener(view, url, onEvent)
            )
        }
    }
