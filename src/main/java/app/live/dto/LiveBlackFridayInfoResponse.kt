/*
 * Gson fills these nullable fields from the annotated JSON keys, and a key missing from the
 * response leaves its field null.
 */
package app.live.dto

import com.google.gson.annotations.SerializedName

data class LiveBlackFridayInfoResponse(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("titulo")
    val liveTitle: String? = null,

    @SerializedName("linkTransmissaoAndroid")
    val linkTransmissaoAndroid: String? = null,

    @SerializedName("linkTransmissaoIos")
    val linkTransmissaoIos: String? = null,

    @SerializedName("utm")
    val utm: String? = null
)
