/*
 * Models one product entry that Gson reads from JSON, mapping the Portuguese keys onto English
 * property names.
 */
package app.bralelio

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so an absent key leaves null instead of failing.
 */
data class BraleLioResponse (

    @SerializedName("id")
    val productId: Int? = null,

    @SerializedName("titulo")
    val productTitle: String? = null,

    @SerializedName("descricao")
    val productDescription: String? = null,

    @SerializedName("sku")
    val sku: String? = null,

    @SerializedName("valorOriginal")
    val originalValue: Double? = null,

    @SerializedName("valorPromocional")
    val promotionalValue: Double? = null,

    @SerializedName("imagem")
    val productImage: String? = null,

    @SerializedName("produtoVariacao")
    val variationProducts: List<LiveVariationProductResponse>? = null

)
