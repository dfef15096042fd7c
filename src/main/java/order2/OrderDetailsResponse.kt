/*
 * Aggregates an order's detail view. It nests a DeliveryDetailResponse, a PaymentDetailResponse
 * and a list of OrderItemDetailResponse, each under its annotated JSON key.
 */
package order2

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so callers must null-check before reading nested blocks or the
 * items list.
 */
data class OrderDetailsResponse(
    @SerializedName("retiraFacil")
    val isWithdrawal: Boolean? = null,
    @SerializedName("tipoPedido")
    val orderType: Int? = null,
    @SerializedName("codigoMagento")
    val magentoCode: String? = null,
    @SerializedName("entrega")
    val deliveryDetail: DeliveryDetailResponse? = null,
    @SerializedName("permiteCancelamento")
    val allowsCancellation: Boolean? = null,
    @SerializedName("pagamento")
    val paymentDetail: PaymentDetailResponse? = null,
    @SerializedName("itens")
    val items: List<OrderItemDetailResponse>? = null
)
