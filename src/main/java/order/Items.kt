/*
 * Groups an order's items with its number, date, status text and withdrawal flag.
 */
package order

/**
 * status is a plain String here, not an OrderStatus.
 */
data class Items(
    val generalNumber: String,
    val date: String,
    val status: String,
    val isWithdrawal: Boolean,
    val orderItems: List<OrderItems>
)
