/*
 * Links a YouTube player to the live screen. When ready, it reports the player, fills its view and
 * loads the video named by the url in player. On error, it reports a gift error.
 */
package br.com.garnovel.feature_my_account.live

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class YouTubePlayerListener(
    private val videoId: YouTubePlayerView,
    private val player: String,
    private val navigator: (LiveIntention) -> Unit
) : AbstractYouTubePlayerListener() {

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
        // The error is reported before the base class handles it.
        navigator(LiveIntention.UpdateErrorGift())
        super.onError(youTubePlayer, error)
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
        navigator(LiveIntention.UpdateYoutubePlayer(youTubePlayer))
        // Makes the player view fill its parent.
        videoId.matchParent()
        // The video id is the last path segment of the url
        val videoId = player
            .split("/")
            .lastOrNull()
            .orEmpty()

        // The video starts at 0 seconds; for a url "a/b/abc" the id is "abc", and a url ending in
        // a slash gives an empty id.
        youTubePlayer.loadVideo(videoId, 0f)
    }
}
