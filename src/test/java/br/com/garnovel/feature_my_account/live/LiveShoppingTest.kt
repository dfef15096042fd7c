package br.com.garnovel.feature_my_account.live

import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 13: while a live is on (the remote flag flag_card_live at 3, as Remote Config's server would give it), the
 * my-account home's header icon opens the live with its products, as the app's server gives them. With its e-commerce
 * off, the top bar's close icon asks before leaving the live. With it on (flag_ecommerce_enabled_live), a tap on a
 * product adds it to the wish list and tells the server the intention; a product with variations asks for one first, in
 * a sheet of its own; the top bar's icon opens the wish list, and its "Go to cart" the shop on the cart link.
 */
class LiveShoppingTest : AppTestBase() {
    @Test
    fun theHomesIconOpensTheLiveAndItsProducts() {
        activity
        // The flag is a number: 3, a live on; its e-commerce is off at first.
        remoteFlagOn("flag_card_live", "3")
        remoteFlagOn("flag_ecommerce_enabled_live", "false")
        signInThroughTheApp()
        openTheLive()

        // The top bar's close icon (the clickable after the live badge) opens the exit dialog; "Back to live" stays.
        Screen.clickAfter(root, activity.getString(R.string.live_tag_text))
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.wish_list_back_to_live_button))
        assertNoDialog()
        assertTrue(Screen.texts(root).toString(), "Live de ofertas" in Screen.texts(root))
        // "Exit" leaves the live for my account's home.
        Screen.clickAfter(root, activity.getString(R.string.live_tag_text))
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.exit_live_dialog_exit_button))
        val home = Screen.texts(root)
        assertTrue(home.toString(), activity.getString(R.string.my_orders) in home && "Live de ofertas" !in home)

        // With its e-commerce on, the live opens again from the home's icon.
        remoteFlagOn("flag_ecommerce_enabled_live")
        openTheLive()

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Live de ofertas", "Ventilador de coluna")))

        Screen.click(root, "Ventilador de coluna")
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.wish_list_added_item_toast) in Screen.texts(root))
        assertTrue(TestServer.answered().toString(), TestServer.answered().any { it.endsWith("live/intencao-produto -> 200") })

        // A product with variations opens its sheet; picking one moves the product from the offers to the wish list
        // and tells the server its intention.
        Screen.click(root, "Camiseta da live")
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, "Preto")
        assertFalse(Screen.texts(root).toString(), "Camiseta da live" in Screen.texts(root))
        assertEquals(TestServer.answered().toString(), 2, TestServer.answered().count { it.endsWith("live/intencao-produto -> 200") })

        // The top bar's wish-list icon counts the two chosen and opens their list; a card's delete icon takes its
        // product off, and "Back to live" closes the list.
        Screen.click(root, "2")
        assertEquals(listOf("Ventilador de coluna", "Camiseta da live"), wishList().filter { it in products })
        Screen.clickAfter(root, "Ventilador de coluna")
        assertEquals(listOf("Camiseta da live"), wishList().filter { it in products })
        click(R.string.wish_list_back_to_live_button)
        assertFalse(Screen.texts(root).toString(), activity.getString(R.string.wish_list_title) in Screen.texts(root))

        // A second product with variations opens a sheet of its own, and picking there adds that product.
        Screen.click(root, "Jogo de panelas")
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(Screen.texts(sheet).toString(), Screen.texts(sheet).containsAll(listOf("Jogo de panelas", "Vermelho")))
        Screen.click(sheet, "Vermelho")
        assertFalse(Screen.texts(root).toString(), "Jogo de panelas" in Screen.texts(root))
        assertEquals(TestServer.answered().toString(), 3, TestServer.answered().count { it.endsWith("live/intencao-produto -> 200") })

        // "Go to cart" in the list, then in its dialog, opens the shop's tab on the cart link with the chosen SKUs.
        Screen.click(root, "2")
        click(R.string.wish_list_go_to_cart_button)
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.wish_list_go_to_cart_button))
        Screen.settle(root)
        assertEquals(R.id.shopping_navigation, activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId)
        val shop = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals("https://www.store.example/dpa/add/tocart/sku/100700-1,100600-1?utm_source=app", shop)
    }

    /** The my-account home's header icon (an untitled image), the clickable just before the quick actions. */
    private fun openTheLive() {
        Screen.settle(root)
        val clickables = Screen.nodes(root).filter { SemanticsActions.OnClick in it.config }
        val quickActions = clickables.indexOfFirst { node -> Screen.flatten(node).any { activity.getString(R.string.my_orders) in texts(it) } }
        clickables[quickActions - 1].config[SemanticsActions.OnClick].action!!.invoke()
    }

    private val products = listOf("Ventilador de coluna", "Camiseta da live", "Jogo de panelas")

    /** The texts of the open wish list, from its title to its "Back to live". */
    private fun wishList(): List<String> = Screen.texts(root).dropWhile { it != activity.getString(R.string.wish_list_title) }
        .takeWhile { it != activity.getString(R.string.wish_list_back_to_live_button) }

    private fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

}
