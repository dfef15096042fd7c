package br.com.garnovel.feature_my_account.all_orders

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 6: the signed-in customer's orders as the app's server lists them, one cancelled; the purchase history by month. */
class AllOrdersTest : AppTestBase() {
    @Test
    fun ordersShowTheirStatusAndAnOrderInSeparationIsCancelled() {
        activity
        signInThroughTheApp()
        click(R.string.my_orders)

        // The list and the order's detail agree on each status: in separation, picked up at the store.
        val separation = activity.getString(R.string.orders_card_status_separation)
        val withdrawn = activity.getString(R.string.orders_card_withdrawn)
        val orders = Screen.texts(root)
        assertEquals(orders.toString(), listOf("Fone de ouvido", separation), orders.dropWhile { it != "Fone de ouvido" }.take(2))
        assertEquals(orders.toString(), listOf("Jogo de panelas", withdrawn), orders.dropWhile { it != "Jogo de panelas" }.take(2))
        Screen.click(root, "Fone de ouvido")
        assertTrue(Screen.texts(root).toString(), separation in Screen.texts(root))

        // Its payment tab cancels it: a reason of data.json, the success, back at the list the order is cancelled.
        click(R.string.product_detail_pay)
        click(R.string.cancel_order)
        click(R.string.cancel_order_title)
        Screen.click(root, "Desisti da compra")
        click(R.string.cancel_order)
        click(R.string.state_cancellation_order_button)
        val after = Screen.texts(root)
        assertEquals(after.toString(), listOf("Fone de ouvido", activity.getString(R.string.orders_card_status_cancelled)),
            after.dropWhile { it != "Fone de ouvido" }.take(2))
    }

    @Test
    fun thePurchaseHistoryShowsTheChosenMonthsPurchases() {
        activity
        signInThroughTheApp()
        click(R.string.purchase_history)
        assertTrue(Screen.texts(root).toString(), "Fone De Ouvido" in Screen.texts(root))

        // October's purchases (data.json) replace December's headphones.
        Screen.click(root, "out. 2026")
        val october = Screen.texts(root)
        assertTrue(october.toString(), "Jogo De Panelas" in october)
        assertFalse(october.toString(), "Fone De Ouvido" in october)

        // A row (its product) opens the purchase's details.
        Screen.click(root, "Jogo De Panelas")
        assertTrue(Screen.texts(root).contains(activity.getString(R.string.purchase_details)))
    }
}
