/*
 * Pairs a list of LastOrderModel entries with a separate totalOrders count.
 */
package order

/**
 * totalOrders is stored apart from the list, so nothing ties it to order.size.
 */
data class ClientOrderModel(
    val order: List<LastOrderModel>,
    val totalOrders: Int
)
