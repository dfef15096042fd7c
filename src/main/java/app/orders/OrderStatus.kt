/*
 * Defines the fixed set of order states as singleton objects of a sealed class, each binding one
 * drawable and one string resource from the app's R class.
 */
package app.orders

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.artech.eaplic.garnovel.R

/**
 * The annotations let lint check that each subclass passes a drawable id and a string id; a when
 * over the subclasses needs no else branch.
 */
sealed class OrderStatus(
    @DrawableRes
    val iconRes: Int,
    @StringRes
    val labelRes: Int
) {
    object PendingPayment : OrderStatus(R.drawable.icon_outline_money, R.string.orders_card_pending_payment)
    object Delivered : OrderStatus(R.drawable.icon_outline_home, R.string.orders_card_delivered)
    object Withdrawal : OrderStatus(R.drawable.icon_outline_waiting, R.string.orders_card_withdrawal)
    object OrderDelivered : OrderStatus(R.drawable.icon_outline_truck, R.string.orders_card_order_delivered)
    object OnTheWay : OrderStatus(R.drawable.icon_outline_document, R.string.orders_card_status_on_the_way)
    object Separation : OrderStatus(R.drawable.icon_outline_box_check, R.string.orders_card_status_separation)
    object Withdrawn : OrderStatus(R.drawable.icon_outline_check_circle_02, R.string.orders_card_withdrawn)
    object Cancelled : OrderStatus(R.drawable.icon_outline_close_circle, R.string.orders_card_status_cancelled)
}
