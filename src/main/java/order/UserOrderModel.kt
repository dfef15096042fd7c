/*
 * Immutable value for one page of order summaries, with the current page number and the item and
 * page totals.
 */
package order

data class UserOrderModel(
    val items: List<OrderSummaryModel>,
    val currentPage: Int,
    val itemsTotal: Int,
    val pageTotal: Int
)
