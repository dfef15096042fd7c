/*
 * Opens an order through the presenter with the given number. The id is the first order's internal
 * number passed through toLongOrZero, which receives null when the order list is empty.
 */
package app.home2

import app.util.toLongOrZero
import br.com.garnovel.feature_my_account.home.MyAccountHomeFragment

internal class OrderNumberLambda(private val fragment: MyAccountHomeFragment) : Function1<String, Unit> {
    override fun invoke(orderNumber: String) {
        fragment.getPresenter().openOrder(
            orderId = (fragment.getOrders().firstOrNull()?.orderNumberInternal).toLongOrZero(),
            orderNumber = orderNumber
        )
    }
}
