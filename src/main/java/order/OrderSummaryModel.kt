package order

/**
 * One order of the user's order list, with its deliveries. [releaseDate] is the order date as the
 * API sends it; [notice] is true when the order was picked up in a store.
 */
data class OrderSummaryModel(
    val identifier: String,
    val releaseDate: String,
    val totalValue: String,
    val notice: Boolean,
    val items: List<OrderItems>
)
