package br.com.garnovel.feature_my_account.all_orders

import android.content.Intent
import android.net.Uri
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 6: all orders of the signed-in customer, as the app's server lists them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class AllOrdersTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun ordersShowTheServersLatestOrder() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        SignedIn.start()

        SignedIn.navController(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_orders_uri)))

        val texts = Screen.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Fone de ouvido", "05 dez 2026")))
    }

    @Test
    fun allOptionsOpenThePurchaseHistoryWithTheServersPurchase() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        SignedIn.start()
        SignedIn.navController(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_my_account_home_uri)))
        SignedIn.navController(activity).navigate(R.id.action_myAccountHomeFragment_to_myAccountHomeAllOptionsFragment)
        val root = activity.window.decorView

        Screen.click(root, "Purchase history")
        Screen.click(root, "dez. 2026")

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("100500-2026-12-05", "Cartão Exemplo")))

        // A row (its product) opens the purchase's details.
        Screen.click(root, "Fone De Ouvido")
        val details = Screen.texts(root)
        assertTrue(details.toString(), details.contains(activity.getString(R.string.purchase_details)))
    }
}
