package order

/**
 * imgUrl and status may be null. status uses OrderStatus2, not OrderStatus.
 */
data class LastOrderModel(
    val orderNumber: String,
    val orderName: String,
    val date: String,
    val imgUrl: List<String>?,
    val status: OrderStatus2?,
    val orderNumberInternal: Long
)
