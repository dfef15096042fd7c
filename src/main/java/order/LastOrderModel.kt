package order

/**
 * imgUrl and status may be null. status uses OrderListStatus, not OrderStatus.
 */
data class LastOrderModel(
    val orderNumber: String,
    val orderName: String,
    val date: String,
    val imgUrl: List<String>?,
    val status: OrderListStatus?,
    val orderNumberInternal: Long
)
