package services

import com.google.gson.annotations.SerializedName

/**
 * One contracted service of a [Services] page: its ticket, type, situation, plan, the product it
 * covers and when it was hired.
 */
data class ServiceItem(
    @SerializedName(value = "numeroBilhete")
    val ticketNumber: String? = null,

    @SerializedName(value = "tipoServico")
    val productServiceType: String? = null,

    @SerializedName(value = "situacao")
    val situation: String? = null,

    @SerializedName(value = "descricaoSituacao")
    val situationDescription: String? = null,

    @SerializedName(value = "codigoProdutoServico")
    val productServiceCode: Int? = null,

    @SerializedName(value = "codigoPlanoServico")
    val planServiceCode: Int? = null,

    @SerializedName(value = "nomePlanoServico")
    val planServiceName: String? = null,

    @SerializedName(value = "dadosProduto")
    val productData: ServiceProductData? = null,

    @SerializedName(value = "dataContratacao")
    val hiringDate: String? = null,

    @SerializedName(value = "dataServidor")
    val serverDate: String? = null
)
