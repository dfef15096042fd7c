/*
 * Serializes a single required sku under the JSON key sku.
 */
package app.bralelio

import com.google.gson.annotations.SerializedName

data class LiveProductIntentionRequest (
    @SerializedName("sku")
    val sku: String
)
