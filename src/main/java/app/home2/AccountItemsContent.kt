/*
 * Builds the renderer for one row of a lazy list of recent orders. Each call takes the order at
 * the given index, turns its date into a day and short month label, and maps its list status to a
 * card status. It then draws an order card, with the fragment wired in through OrderNumberLambda
 * for clicks.
 */
package app.home2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.addresses.orderCard
import app.format.DateUtils
import app.orders.OrderStatus
import br.com.garnovel.feature_my_account.home.MyAccountHomeFragment
import order.LastOrderModel
import order.OrderListStatus

/**
 * The returned lambda receives a list index, so items must hold that index, and an index past the
 * end throws.
 */
internal fun AccountItemsContent(
    fragment: MyAccountHomeFragment,
    items: List<LastOrderModel>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    run {
        val order = items[index]
        // Only the first order of the fragment's list gets top spacing
        if (order == fragment.lastOrders().firstOrNull()) {
            Spacer(Modifier.height(16.dp))
        }
        // The stored date string is parsed and then written again as day and abbreviated month,
        // and every dot is stripped, so a label such as "05 jan." becomes "05 jan".
        val purchaseDate = DateUtils
            .format(
                DateUtils
                    .parse(order.date), "dd MMM"
            )
            .replace(".", "")
        // The 8 dp bottom padding spaces consecutive cards apart, and an order with no image list
        // gets an empty list.
        orderCard(
            modifier = Modifier.padding(
                bottom = 8.dp
            ),
            date = purchaseDate,
            productName = order.orderName,
            situation = when (order.status) {
                // Several order statuses share one card status. Released and in separation
                // show as Separation. Finalized, all statuses and a missing status show as
                // Delivered.
                OrderListStatus.PROCESSING -> OrderStatus.PendingPayment
                OrderListStatus.RELEASED -> OrderStatus.Separation
                OrderListStatus.IN_SEPARATION -> OrderStatus.Separation
                OrderListStatus.INVOICED -> OrderStatus.OnTheWay
                OrderListStatus.CANCELED -> OrderStatus.Cancelled
                OrderListStatus.DELIVERED -> OrderStatus.Delivered
                OrderListStatus.WITHDRAWN -> OrderStatus.Withdrawn
                OrderListStatus.WAITING_WITHDRAWAL -> OrderStatus.Withdrawal
                OrderListStatus.FINALIZED -> OrderStatus.Delivered
                OrderListStatus.ALL_STATUS -> OrderStatus.Delivered
                null -> OrderStatus.Delivered
            },
            productList = items[index].imgUrl ?: emptyList(),
            orderNumber = order.orderNumber,
            onClick = OrderNumberLambda(fragment)
        )
    }
}
