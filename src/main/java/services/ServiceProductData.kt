package services

import com.google.gson.annotations.SerializedName

/**
 * The product a [ServiceItem] covers.
 */
data class ServiceProductData(
    @SerializedName(value = "nomeProduto")
    val productName: String? = null,

    @SerializedName(value = "codigoProduto")
    val productCode: String? = null,

    @SerializedName(value = "idVariacao")
    val idVariation: Int? = null,

    @SerializedName(value = "codigoVariacao")
    val codeVariation: Int? = null,

    @SerializedName(value = "url")
    val url: String? = null
)
