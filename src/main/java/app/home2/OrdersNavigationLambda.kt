/*
 * Orders button click handler. Above two orders it opens the first order via the presenter, and
 * otherwise the main navigator opens shopping.
 */
package app.home2

import app.format.toLongOrZero
import app.nav.callbacks.Navigator
import br.com.garnovel.feature_my_account.home.MyAccountHomeFragment

internal class OrdersNavigationLambda(
    private val ordersSize: Int,
    private val fragment: MyAccountHomeFragment
) : () -> Unit {
    override fun invoke() {
        if (ordersSize > 2) {
            val presenter: Navigator = fragment.getPresenter()
            val order = fragment.getOrders().firstOrNull()
            // An empty order list or a null orderNumberInternal leaves orderId null, which goes to
            // toLongOrZero.
            val orderId: Long? = order?.orderNumberInternal

            presenter.openOrder(toLongOrZero(orderId))
        } else {
            fragment.getMainNavigator().openShopping()
        }
    }
}
