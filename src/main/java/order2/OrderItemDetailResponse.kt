/*
 * Describes one item inside OrderDetailsResponse.items, holding its pricing, product and rating
 * data plus its own status history.
 */
package order2

import com.google.gson.annotations.SerializedName

/**
 * The total cost of a line would be quantity times unityValue, for example 2 × 49.90 = 99.80. Both
 * fields can be null, so check them before multiplying. historicStatus lists
 * HistoricStatusResponse entries.
 */
data class OrderItemDetailResponse(
    @SerializedName("codigoRetirada")
    val withdrawalCode: String? = null,
    @SerializedName("codigoHav")
    val havCode: String? = null,
    @SerializedName("quantidade")
    val quantity: Int? = null,
    @SerializedName("valorUnitario")
    val unityValue: Double? = null,
    @SerializedName("codigoProduto")
    val productCode: Long? = null,
    @SerializedName("codigoVariacaoProduto")
    val productCodeVariation: Int? = null,
    @SerializedName("nomeProduto")
    val productName: String? = null,
    @SerializedName("nomeVariacao")
    val nameVariation: String? = null,
    @SerializedName("imagemProduto")
    val image: String? = null,
    @SerializedName("avaliacaoDisponivel")
    val isRatingAvailable: Boolean? = null,
    @SerializedName("codigoAvaliacao")
    val ratingCode: String? = null,
    @SerializedName("historicoStatus")
    val historicStatus: List<HistoricStatusResponse>? = null
)
