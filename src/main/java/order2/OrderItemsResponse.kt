/*
 * Holds one entry of ItemsResponse.orderItems with its products.
 */
package order2

import com.google.gson.annotations.SerializedName

/**
 * The status here is an Int code, and products is a nullable list of ProductResponse.
 */
data class OrderItemsResponse(
    @SerializedName("numeroPedidoInterno")
    val innerNumber: Long? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("produto")
    val products: List<ProductResponse>? = null
)
