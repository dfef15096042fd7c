package br.com.garnovel.feature_my_account.home

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 3: the my-account home of the signed-in customer, its last orders, quick actions and banners, all options and the blog. */
class MyAccountHomeTest : AppTestBase() {
    @Test
    fun homeShowsTheLastOrdersAndOpensAllOptions() {
        activity
        signInThroughTheApp()

        // data.json's orders, newest first, each with its status (in separation; picked up at the store).
        val home = Screen.texts(root)
        val separation = activity.getString(R.string.orders_card_status_separation)
        val withdrawn = activity.getString(R.string.orders_card_withdrawn)
        assertEquals(home.toString(), listOf("05 dez", "Fone de ouvido", separation, "20 out", "Jogo de panelas", withdrawn), home.take(6))
        assertTrue(home.toString(), activity.getString(R.string.quick_actions_menu_title) in home)

        click(R.string.account_see_all_options)
        val options = Screen.texts(root)
        assertTrue(options.toString(), options.containsAll(listOf(activity.getString(R.string.my_orders), activity.getString(R.string.drawing_winners))))

        // The banners (images, untitled) open their own flows: the third the premium protection, the fourth the truck plan.
        for ((banner, title) in listOf(2 to R.string.premium_protection_title, 3 to R.string.premium_truck_onboarding_title)) {
            activity.onBackPressedDispatcher.onBackPressed()
            Screen.settle(root)
            clickables(root)[banner].config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(Screen.texts(root).toString(), activity.getString(title) in Screen.texts(root))
        }
    }

    @Test
    fun theBlogDeepLinkOpensTheBlogOutsideTheApp() {
        activity
        signInThroughTheApp()
        // The blog is offered by its deep link (a push's "blog" destination).
        SignedIn.navController(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_blog_uri)))
        assertTrue(Screen.texts(root).contains(activity.getString(R.string.promote_blog_title)))

        // Its footer button, the screen's last clickable, opens the blog's address in the browser.
        Screen.settle(root)
        clickables(root).last().config[SemanticsActions.OnClick].action!!.invoke()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(activity.getString(R.string.promote_blog_url), opened.dataString)
    }

    /** The clickable nodes of the Compose views shown under [view], in the order they are laid out. */
    private fun clickables(view: View): List<SemanticsNode> = Screen.nodes(view).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
}
