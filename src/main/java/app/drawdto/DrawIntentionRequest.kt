package app.drawdto

import com.google.gson.annotations.SerializedName

/**
 * Body of the live draw intention: the id of the draw the user wants to take part in.
 */
data class DrawIntentionRequest(
    @SerializedName("id")
    val id: Int
)
