package order

/**
 * itemsTotal and pageTotal are separate fields, not derived from items, so items.size can differ
 * from itemsTotal.
 */
data class UserOrderModel(
    val items: List<OrderSummaryModel>,
    val itemsTotal: Int,
    val currentPage: Int,
    val pageTotal: Int
)
