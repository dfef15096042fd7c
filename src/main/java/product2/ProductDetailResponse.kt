/*
 * Gson target for a product detail reply. Its fields are mutable and nullable, so any key absent
 * from the JSON stays null after parsing.
 */
package product2

import com.google.gson.annotations.SerializedName

data class ProductDetailResponse(

    @SerializedName(value = "descricao")
    var description: String? = null,

    @SerializedName(value = "filialDeCompra")
    var branch: String? = null,

    @SerializedName(value = "codigoProduto")
    var codeProduct: String? = null,

    @SerializedName(value = "codigoVariacaoProduto")
    var codeVariationProduct: Int? = null,

    @SerializedName(value = "urlImagem")
    var urlImage: String? = null





)
