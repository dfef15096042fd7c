package app.bralelio

import com.google.gson.annotations.SerializedName

/**
 * Same JSON keys as BraleLioResponse, without id, prices or nested variations.
 */
data class LiveVariationProductResponse (

    @SerializedName("titulo")
    val variationProductTitle: String? = null,

    @SerializedName("descricao")
    val variationProductDescription: String? = null,

    @SerializedName("sku")
    val variationProductSku: String? = null,

    @SerializedName("imagem")
    val variationProductImage: String? = null

)
