package br.com.garnovel.feature_home.shopping

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 33: shopping, the shop's web view of the shopping tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class ShoppingTest {

    @After
    fun stopModules() {
        stopKoin()
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun shoppingTabOpensTheShopAtItsConfiguredHome() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.shopping_navigation
        Screen.settle()

        val shop = webViews(activity.window.decorView).single { it.isShown }
        assertEquals("https://www.store.example", shadowOf(shop).lastLoadedUrl)
    }
}
