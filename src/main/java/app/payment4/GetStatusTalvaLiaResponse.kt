/*
 * Gson model for a payment status reply; any key missing from the JSON leaves its field null,
 * including the numeric situacao code.
 */
package app.payment4

import com.google.gson.annotations.SerializedName

data class GetStatusTalvaLiaResponse(
    @field:SerializedName("situacao")
    val situation: Int? = null,

    @field:SerializedName("descricao")
    val description: String? = null,

    @field:SerializedName("valor")
    val amount: Double? = null,

    @field:SerializedName("dataCadastro")
    val date: String? = null
)
