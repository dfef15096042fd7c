/*
 * Holds one product-detail record that Gson fills from JSON, binding each property to the key
 * named in its SerializedName annotation.
 */
package app.payment.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property except isRenegotiated is nullable, so callers must handle absent values. items
 * holds the nested SaleItemsResponse entries.
 */
data class ExtractProductDetailResponse(
    @SerializedName("quantidadeProdutos")
    val quantity: Int?,
    @SerializedName("valorDocumento")
    val value: Double?,
    @SerializedName("dataCompra")
    val date: String?,
    @SerializedName("dataVencimento")
    val dueDate: String?,
    @SerializedName("ehRenegociacao")
    val isRenegotiated: Boolean,
    @SerializedName("itensVenda")
    val items: List<SaleItemsResponse>?,
    @SerializedName("parcelasRestantes")
    val remainingInstallments: Int?,
    @SerializedName("opcaoPula")
    val jumpOption: Int?,
    @SerializedName("totalParcelas")
    val totalInstallments: Int?,
    @SerializedName("multiparcelamento")
    val multiInstallments: Boolean?
)
