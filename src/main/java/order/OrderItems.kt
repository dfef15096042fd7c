package order

/**
 * status holds an already resolved OrderStatus2, never a raw numeric code.
 */
data class OrderItems(
    val innerNumber: Long,
    val status: OrderStatus2,
    val products: List<Product>
)
