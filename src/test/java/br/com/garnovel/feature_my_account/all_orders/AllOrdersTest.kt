package br.com.garnovel.feature_my_account.all_orders

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Job 6: the signed-in customer's orders as the app's server lists them, one cancelled, a delivered one rated; the
 * purchase history by month; the withdrawal push.
 */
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
        // Each row names its store: the refrigerator was bought at Loja Centro.
        assertTrue(october.toString(), "Loja Centro" in october)
        assertFalse(october.toString(), "Fone De Ouvido" in october)
        // The online store's pans were bought at the store, not at a fuel station.
        assertTrue(october.toString(), "Loja Online" in october && "Estação Aurora" !in october)

        // A row (its product) opens the purchase's details, with the store as its place.
        Screen.click(root, "Jogo De Panelas")
        val details = Screen.texts(root)
        assertTrue(details.toString(), details.contains(activity.getString(R.string.purchase_details)) && "Loja Online" in details)
    }

    @Test
    fun aDeliveredProductsRatingIsSaved() {
        activity
        signInThroughTheApp()
        click(R.string.my_orders)
        Screen.click(root, "Jogo de panelas")

        // The delivered order's rating card opens the rating: four stars, a title and a text, sent.
        click(R.string.product_rating_card_button_text)
        tapStars(4)
        Screen.type(root, "Muito boas", activity.getString(R.string.title))
        Screen.type(root, "Cozinham por igual.", activity.getString(R.string.product_rating_card_subtitle))
        click(R.string.product_rating_card_button_text)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.rating_successfull_title) in Screen.texts(root))
    }

    @Test
    fun theWithdrawalPushLeadsOnToTheHome() {
        activity
        signInThroughTheApp()
        val home = activity.getString(R.string.account_see_all_options)

        // The push as the app receives it (its destination extra); back leaves the withdrawal for the home, and so
        // does "see later" on a second push.
        for (leave in listOf({ screen: AppActivity -> screen.onBackPressedDispatcher.onBackPressed() },
            { screen: AppActivity -> Screen.click(screen.window.decorView, screen.getString(R.string.withdrawal_available_button_see_later)) })) {
            val received = launch(Intent(Intent.ACTION_MAIN).putExtra("destination", "withdrawal"))
            val screen = launch(shadowOf(received.application).nextStartedActivity)
            val view = screen.window.decorView
            assertTrue(Screen.texts(view).toString(), activity.getString(R.string.withdrawal_available_title) in Screen.texts(view))
            leave(screen)
            assertTrue(Screen.texts(view).toString(), home in Screen.texts(view))
            assertEquals(R.id.myAccountHomeFragment, SignedIn.navController(screen).currentDestination?.id)
        }
    }

    /**
     * Taps the rating's stars up to the [count]th: drawn in a 40 dp row with 8 dp between them and no semantics of
     * their own, they stand above their "very bad" hint, which starts 48 dp below the row's top at its left; the gap
     * after a star gives that many whole stars.
     */
    private fun tapStars(count: Int) {
        val hint = activity.getString(R.string.rating_bad_hint)
        val view = composeViews(root).first { view -> Screen.flatten(view.semanticsOwner.unmergedRootSemanticsNode).any { hint in texts(it) } }
        val bounds = Screen.flatten(view.semanticsOwner.unmergedRootSemanticsNode).first { hint in texts(it) }.boundsInRoot
        val density = activity.resources.displayMetrics.density
        val x = bounds.left + (count * 48 - 4) * density
        val y = bounds.top - 28 * density
        val time = SystemClock.uptimeMillis()
        (view as View).dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, y, 0))
        Screen.settle(root)
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun composeViews(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
