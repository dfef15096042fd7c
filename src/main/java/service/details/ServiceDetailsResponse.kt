/*
 * Service details payload that Gson maps from JSON keys; every field is nullable, so absent keys
 * come back null.
 */
package service.details

import com.google.gson.annotations.SerializedName

data class ServiceDetailsResponse(
    @SerializedName("tipoServico")
    val serviceType: String?,
    @SerializedName("valor")
    val value: String?,
    @SerializedName("vigenciaInicial")
    val startValidity: String?,
    @SerializedName("vigenciaFinal")
    val finalValidity: String?,
    @SerializedName("descricaoSituacao")
    val situation: String?,
    @SerializedName("plano")
    val plan: String?,
    @SerializedName("termos")
    val terms: List<TermModelResponse>?,
    @SerializedName("situacao")
    val validityStatus: Int?,
    @SerializedName("coberturaContratada")
    val contractedCoverage: String?,
    @SerializedName("idServico")
    val idService: Long?,
    @SerializedName("numeroSorte")
    val luckyNumber: String?
)
