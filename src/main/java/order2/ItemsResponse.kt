/*
 * Wraps one order's header with its items. Each item is an OrderItemsResponse read from the
 * annotated list key.
 */
package order2

import com.google.gson.annotations.SerializedName

/**
 * The status here is a String, while each nested OrderItemsResponse carries an Int status. Every
 * field defaults to null.
 */
data class ItemsResponse(
    @SerializedName("numeroPedidoGeral")
    val generalNumber: String? = null,
    @SerializedName("data")
    val date: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("retiraFacil")
    val isWithdrawal: Boolean? = null,
    @SerializedName("itensPedido")
    val orderItems: List<OrderItemsResponse>? = null
)
