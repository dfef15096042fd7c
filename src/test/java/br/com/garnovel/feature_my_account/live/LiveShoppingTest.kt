package br.com.garnovel.feature_my_account.live

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * Job 13: while a live is on (the remote flag flag_card_live at 3, as Remote Config's server would give it), the
 * my-account home's header icon opens the live with its products, as the app's server gives them; with its e-commerce
 * on (flag_ecommerce_enabled_live), a tap on a product adds it to the wish list and tells the server the intention; a
 * product with variations asks for one first, in a sheet of its own.
 */
class LiveShoppingTest : AppTestBase() {
    @Test
    fun theHomesIconOpensTheLiveAndItsProducts() {
        activity
        // The flag is a number: 3, a live on.
        remoteFlagOn("flag_card_live", "3")
        remoteFlagOn("flag_ecommerce_enabled_live")
        signInThroughTheApp()

        // The header icon (an untitled image) is the clickable just before the quick actions.
        Screen.settle(root)
        val clickables = Screen.nodes(root).filter { SemanticsActions.OnClick in it.config }
        val quickActions = clickables.indexOfFirst { node -> Screen.flatten(node).any { activity.getString(R.string.my_orders) in texts(it) } }
        clickables[quickActions - 1].config[SemanticsActions.OnClick].action!!.invoke()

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

        // A second product with variations opens a sheet of its own, and picking there adds that product.
        Screen.click(root, "Jogo de panelas")
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(Screen.texts(sheet).toString(), Screen.texts(sheet).containsAll(listOf("Jogo de panelas", "Vermelho")))
        Screen.click(sheet, "Vermelho")
        assertFalse(Screen.texts(root).toString(), "Jogo de panelas" in Screen.texts(root))
        assertEquals(TestServer.answered().toString(), 3, TestServer.answered().count { it.endsWith("live/intencao-produto -> 200") })
    }

    private fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

}
