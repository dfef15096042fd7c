/*
 * Gson reads a client's order list and total order count from the JSON keys named in its
 * annotations.
 */
package order2

import com.google.gson.annotations.SerializedName

data class ClientOrderResponse(
    @SerializedName("pedidos")
    var order: List<LastOrderResponse>,
    @SerializedName("totalPedidosComprados")
    var totalOrders: Int?
)
