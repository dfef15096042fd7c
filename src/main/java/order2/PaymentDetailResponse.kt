/*
 * Gson turns a payment detail reply into this class by matching each annotated JSON key to its
 * English-named property. Every property defaults to null, so a key missing from the JSON leaves
 * its property null.
 */
package order2

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor that Gson
 * can use.
 */
data class PaymentDetailResponse(
    @SerializedName("qrCode64Image")
    val qrCode64Image: String? = null,
    @SerializedName("codigoCopiaCola")
    val codeCopyPaste: String? = null,
    @SerializedName("formaPagamento")
    val paymentMethod: Int? = null,
    @SerializedName("descricaoPagamento")
    val paymentDescription: String? = null,
    @SerializedName("quantidadeParcelas")
    val installments: Int? = null,
    @SerializedName("valorPedido")
    val orderValue: Double? = null,
    @SerializedName("valorProdutos")
    val productsValue: Double? = null,
    @SerializedName("valorFrete")
    val shippingValue: Double? = null,
    @SerializedName("valorValeCompras")
    val giftCard: Double? = null
)
