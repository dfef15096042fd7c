/*
 * Describes one entry of ClientOrderResponse.order, a single order summary as Gson reads it.
 */
package order2

import com.google.gson.annotations.SerializedName

/**
 * Only imgUrl and status are nullable types, and no field has a default. The status comes both as
 * a display String and as a Long code.
 */
data class LastOrderResponse(
    @SerializedName("numeroPedidoInterno")
    var orderNumberInternal: Long,
    @SerializedName("numeroPedido")
    var orderNumber: String,
    @SerializedName("nomeProduto")
    var orderName: String,
    @SerializedName("urlImagemProduto")
    var imgUrl: List<String>?,
    @SerializedName("data")
    var date: String,
    @SerializedName("status")
    var statusName: String,
    @SerializedName("statusEnum")
    var status: Long?
)
