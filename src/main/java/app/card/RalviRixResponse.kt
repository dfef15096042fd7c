/*
 * RalviRix section of the card details, holding a number, a renewal flag, validity start and end
 * as unparsed strings, and an integer status code.
 */
package app.card

import com.google.gson.annotations.SerializedName

data class RalviRixResponse(
    @SerializedName("numeroBilhete") val number: String? = null,
    @SerializedName("renovacaoAtiva") val isRenovationActive: Boolean? = null,
    @SerializedName("inicioVigencia") val startValidity: String? = null,
    @SerializedName("fimVigencia") val endValidity: String? = null,
    @SerializedName("statusVigencia") val currentStatus: Int? = null
)
