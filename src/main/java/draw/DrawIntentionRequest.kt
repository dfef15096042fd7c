package draw

/** Body that joins the live's prize draw with the given id. */
data class DrawIntentionRequest(
    val id: Int
)
