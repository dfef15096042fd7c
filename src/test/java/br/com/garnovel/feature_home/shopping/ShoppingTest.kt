package br.com.garnovel.feature_home.shopping

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 33: shopping, the shop's web view of the shopping tab. */
class ShoppingTest : AppTestBase() {
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** After the start's tab, then another's, the shop's tab shows its web view, and only its host stays attached. */
    @Test
    fun shoppingTabOpensTheShopAtItsConfiguredHome() {
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        tabs.findViewById<View>(R.id.help_navigation)!!.performClick()
        Screen.settle()
        tabs.findViewById<View>(R.id.shopping_navigation)!!.performClick()
        Screen.settle()

        val shop = webViews(root).single { it.isShown }
        assertEquals("https://www.store.example", shadowOf(shop).lastLoadedUrl)
        val hosts = activity.supportFragmentManager.fragments.filter { it.tag.orEmpty().startsWith("bottomNavigation#") }
        assertEquals(listOf("bottomNavigation#0"), hosts.filterNot { it.isDetached }.map { it.tag })
    }

    /** A tap on a link of the shop's page: the web view asks its client whether the app takes the address over. */
    private fun tapLink(shop: WebView, url: String): Boolean = shadowOf(shop).webViewClient.shouldOverrideUrlLoading(
        shop,
        object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
    )

    /**
     * A product page stays in the shop; the account's link (the app's my-account redirects) opens the my-account tab, the
     * card's the card tab, the customer service's the help tab's chat.
     */
    @Test
    fun aProductPageStaysInTheShopAndTheAccountCardAndHelpLinksOpenTheirTabs() {
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        tabs.selectedItemId = R.id.shopping_navigation
        Screen.settle()
        val shop = webViews(root).single { it.isShown }

        assertFalse(tapLink(shop, "https://www.store.example/ventilador-de-coluna-40cm.html"))
        Screen.settle()
        assertEquals(R.id.shopping_navigation, tabs.selectedItemId)

        assertTrue(tapLink(shop, "https://www.store.example/customer/account/"))
        Screen.settle()
        assertEquals(R.id.my_account_navigation, tabs.selectedItemId)

        tabs.selectedItemId = R.id.shopping_navigation
        assertTrue(tapLink(shop, "https://www.store.example/cartao"))
        Screen.settle()
        assertEquals(R.id.card_home_navigation, tabs.selectedItemId)
        tabs.selectedItemId = R.id.shopping_navigation
        assertTrue(tapLink(shop, "https://cliente.store.example/Portal/Atendimento/Sac"))
        Screen.settle()
        assertEquals(R.id.help_navigation, tabs.selectedItemId)
        assertEquals(R.id.chatLibertyFragment, SignedIn.navController(activity).currentDestination?.id)
    }
}
