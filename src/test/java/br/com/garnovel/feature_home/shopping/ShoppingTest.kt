package br.com.garnovel.feature_home.shopping

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 33: shopping, the shop's web view of the shopping tab. */
class ShoppingTest : AppTestBase() {
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun shoppingTabOpensTheShopAtItsConfiguredHome() {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.shopping_navigation
        Screen.settle()

        val shop = webViews(root).single { it.isShown }
        assertEquals("https://www.store.example", shadowOf(shop).lastLoadedUrl)
    }
}
