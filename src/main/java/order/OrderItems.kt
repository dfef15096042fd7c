package order

/**
 * status holds an already resolved OrderListStatus, never a raw numeric code.
 */
data class OrderItems(
    val innerNumber: Long,
    val status: OrderListStatus,
    val products: List<Product>
)
