/*
 * Holds one order's display data, including its OrderStatus.
 */
package app.orders

data class OrderDetails(
    val imageUrl: String,
    val productName: String,
    val status: OrderStatus,
    val orderNumber: Long,
    val productCode: String
)
