/*
 * Carries live details decoded by Gson; every parameter has a default, so a key missing from the
 * response leaves that field null.
 */
package app.live.dto

import com.google.gson.annotations.SerializedName

/**
 * luckyNumbers stays null, not empty, when its key is absent.
 */
data class LiveInfoResponse(
    @SerializedName("titulo")
    val liveTitle: String? = null,
    @SerializedName("subtitulo")
    val liveSubTitle: String? = null,
    @SerializedName("dataLive")
    val liveDate: String? = null,
    @SerializedName("linkTransmissao")
    val link: String? = null,
    @SerializedName("dataSorteio")
    val zenreRixDate: String? = null,
    @SerializedName("numeroDoSorteio")
    val zenreRixNumber: String? = null,
    @SerializedName("numerosDaSorte")
    val luckyNumbers: List<String>? = null

)
