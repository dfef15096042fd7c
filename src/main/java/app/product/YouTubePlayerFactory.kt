/*
 * Creates a YouTube player view for a context and attaches a YouTubeVideoLoader, so the video at
 * url loads once the player is ready.
 */
package app.product

import android.content.Context
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class YouTubePlayerFactory(val url: String) : Function1<Context, YouTubePlayerView> {
    override fun invoke(context: Context): YouTubePlayerView {
        return YouTubePlayerView(context).apply {
            addYouTubePlayerListener(YouTubeVideoLoader(url))
        }
    }
}
