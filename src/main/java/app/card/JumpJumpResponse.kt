/*
 * JumpJump section of the card details: validity bounds as unparsed strings, an enabled flag and a
 * rule message, all nullable.
 */
package app.card

import com.google.gson.annotations.SerializedName

data class JumpJumpResponse(
    @SerializedName("vigenciaInicial") val initialValidity: String? = null,
    @SerializedName("vigenciaFinal") val finalValidity: String? = null,
    @SerializedName("clienteHabilitado") val clientEnabled: Boolean? = null,
    @SerializedName("mensagemRegra") val ruleMessage: String? = null
)
