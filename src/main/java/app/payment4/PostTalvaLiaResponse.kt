/*
 * Gson model for the reply after creating a payment initiation: an id, two dates kept as raw
 * strings, a redirect URL and an amount.
 */
package app.payment4

import com.google.gson.annotations.SerializedName

data class PostTalvaLiaResponse(
    @field:SerializedName("idIniciacaoPagamento")
    val idPayment: String? = null,

    @field:SerializedName("dataCadastro")
    val registerDate: String? = null,

    @field:SerializedName("dataExpiracao")
    val expirationDate: String? = null,

    @field:SerializedName("urlRedirecionamento")
    val urlRedirection: String? = null,

    @field:SerializedName("valor")
    val value: Double? = null
)
