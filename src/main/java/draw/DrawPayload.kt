package draw

/**
 * The web service's prize draw of a live: its id, texts, block, image and the seconds until it
 * should be asked for again. Every field may be missing.
 */
data class DrawPayload(
    val id: Int? = null,
    val title: String? = null,
    val description: String? = null,
    val block: Int? = null,
    val image: String? = null,
    val requestTime: Int? = null
)
