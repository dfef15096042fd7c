package app.product

import java.util.regex.Pattern
import t40.e_2
import u40.a_2

class YouTubeVideoLoader(val url: String) : a_2() {
    override fun onReady(youTubePlayer: e_2) {
        // Extrai o id do vídeo da URL; vazio se não encontrar
        val pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed/)[^#&?]*")
        // Example: "watch?v=abc123&t=5" yields "abc123"; the id stops at #, & or ?.
        val matcher = pattern.matcher(url)
        val videoId = if (matcher.find()) matcher.group() else ""
        youTubePlayer.loadVideo(videoId, 0f)
    }
}
