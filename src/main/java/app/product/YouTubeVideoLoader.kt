/*
 * Waits for the YouTube player to report ready, then takes the video id from the stored URL and
 * loads it.
 */
package app.product

import java.util.regex.Pattern
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class YouTubeVideoLoader(val url: String) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        // Extrai o id do vídeo da URL; vazio se não encontrar
        val pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed/)[^#&?]*")
        val matcher = pattern.matcher(url)
        // For "watch?v=abc123&t=5" the lookbehind skips "watch?v=" and the match stops at "&",
        // giving "abc123"; only the first match counts.
        val videoId = if (matcher.find()) matcher.group() else ""
        // The 0f start offset plays the video from its beginning.
        youTubePlayer.loadVideo(videoId, 0f)
    }
}
