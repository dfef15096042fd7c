package app.home2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.addresses.orderCard
import app.format.DateUtils
import app.orders.OrderStatus
import br.com.garnovel.feature_my_account.home.MyAccountHomeFragment
import order.LastOrderModel
import order.OrderStatus2

/**
 * Row content for one order in a lazy list. The index picks from items and must be within its
 * bounds, or the lookup throws.
 */
internal class AccountItemsContent(
    private val fragment: MyAccountHomeFragment,
    private val items: List<LastOrderModel>
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val order = items[index]
        // Only the first order of the fragment's list gets top spacing
        if (order == fragment.lastOrders().firstOrNull()) {
            Spacer(Modifier.height(16.dp))
        }
        // Periods from the short date format are removed before the date is shown.
        val purchaseDate = DateUtils
            .formatShort(
                DateUtils
                    .parse(order.date)
            )
            .replace(".", "")
        // A null image list is passed as empty, so the card never receives null.
        orderCard(
            modifier = Modifier.padding(
                bottom = 8.dp
            ),
            purchaseDate = purchaseDate,
            orderId = order.orderName,
            orderStatus = when (order.status) {
                // Several order statuses share one card status. Approved and SeparationFinished
                // show as Preparing. Withdrawal, OrderDelivered and a missing status show as
                // Delivered.
                OrderStatus2.Waiting -> OrderStatus.AwaitingPayment
                OrderStatus2.Approved -> OrderStatus.Preparing
                OrderStatus2.SeparationFinished -> OrderStatus.Preparing
                OrderStatus2.OnTheWay -> OrderStatus.OnTheWay
                OrderStatus2.Canceled -> OrderStatus.Cancelled
                OrderStatus2.Delivered -> OrderStatus.Delivered
                OrderStatus2.Finished -> OrderStatus.Withdrawn
                OrderStatus2.Pending -> OrderStatus.PendingPayment
                OrderStatus2.Separation -> OrderStatus.Separation
                OrderStatus2.Withdrawal -> OrderStatus.Delivered
                OrderStatus2.OrderDelivered -> OrderStatus.Delivered
                null -> OrderStatus.Delivered
            },
            imageUrlList = items[index].imgUrl ?: emptyList(),
            orderNumber = order.orderNumber,
            onClick = OrderNumberLambda(fragment)
        )
    }
}
