/*
 * Gson reads one product entry, matching annotated JSON keys to nullable properties that default
 * to null.
 */
package order2

import com.google.gson.annotations.SerializedName

data class ProductResponse(
    @SerializedName("codigoProduto")
    val productCode: String? = null,
    @SerializedName("idVariacao")
    val idVariation: Int? = null,
    @SerializedName("urlImagemProduto")
    val urlImage: String? = null,
    @SerializedName("nomeProduto")
    val productName: String? = null
)
