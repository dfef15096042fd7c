/*
 * Holds one search result from JSON. Only situationCode is nullable; id defaults to zero and name
 * to empty.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class SearchSituationDataResponse(
    @SerializedName("codigoSituacao")
    val situationCode: Int? = null,
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("nomeCliente")
    val name: String = ""
)
