/*
 * Gson model of a store product with code, SKU, image URL, unit price, final value and an integer
 * discount percentage. Every field is nullable, so readers must handle missing prices.
 */
package product2

import com.google.gson.annotations.SerializedName

data class StoreProductDetailsResponse(

    @SerializedName(value = "descricao")
    val description: String? = null,

    @SerializedName(value = "codigoProduto")
    val code: String? = null,

    @SerializedName(value = "imagemUrl")
    val imageUrl: String? = null,

    @SerializedName(value = "codigoSku")
    val skuCode: String? = null,

    @SerializedName(value = "valorFinal")
    val finalValue: Double? = null,

    @SerializedName(value = "precoUnitario")
    val price: Double? = null,

    @SerializedName(value = "porcentagemDesconto")
    val discountPercentage: Int? = null

)
