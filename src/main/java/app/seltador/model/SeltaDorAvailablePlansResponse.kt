/*
 * One available plan from the server, with id, code, description, total value, plan type and its
 * description, and installment value; every field is nullable and defaults to null.
 */
package app.seltador.model

import com.google.gson.annotations.SerializedName

data class SeltaDorAvailablePlansResponse(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("codigo") val code: Int? = null,
    @SerializedName("descricao") val description: String? = null,
    @SerializedName("valor") val value: Double? = null,
    @SerializedName("tipoPlano") val planType: Int? = null,
    @SerializedName("descricaoTipoPlano") val descriptionPlanType: String? = null,
    @SerializedName("valorParcela") val valueInstallment: Double? = null
)
