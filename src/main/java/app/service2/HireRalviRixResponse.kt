/*
 * Gson model with one nullable String, read from key termoAdesao and null when absent.
 */
package app.service2

import com.google.gson.annotations.SerializedName

data class HireRalviRixResponse(
    @SerializedName("termoAdesao")
    val termOfAdhesion: String? = null
)
