package br.com.garnovel.feature_my_account.all_orders

import app.format.DateUtils
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.util.Date

/** Job 6: all orders of the signed-in customer, as the app's server lists them. */
class AllOrdersTest : AppTestBase() {
    @Test
    fun ordersShowTheServersLatestOrder() {
        openSignedIn(R.string.deep_link_orders_uri)

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Fone de ouvido", "05 dez 2026")))
    }

    @Test
    fun allOptionsOpenThePurchaseHistoryWithTheServersPurchase() {
        // The history opens on the device's month: the server's headphones are bought today.
        val today = LocalDate.now().toString()
        TestServer.startWith { it.getAsJsonObject("cartao").getAsJsonArray("faturas")[2].asJsonObject.getAsJsonArray("compras")[1].asJsonObject.addProperty("data", today) }
        openSignedIn(R.string.deep_link_my_account_home_uri)
        SignedIn.navController(activity).navigate(R.id.action_myAccountHomeFragment_to_myAccountHomeAllOptionsFragment)

        Screen.click(root, "Purchase history")
        Screen.click(root, DateUtils.format(Date(), "MMM yyyy"))

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("100500-$today", "Cartão Exemplo")))

        // A row (its product) opens the purchase's details.
        Screen.click(root, "Fone De Ouvido")
        val details = Screen.texts(root)
        assertTrue(details.toString(), details.contains(activity.getString(R.string.purchase_details)))
    }
}
