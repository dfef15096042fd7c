package order

/**
 * status holds an already resolved OrderStatus, never a raw numeric code.
 */
data class OrderItems(
    val innerNumber: Long,
    val status: OrderStatus,
    val products: List<Product>
)
