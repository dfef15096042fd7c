package br.com.garnovel.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 31: the buttons and links whose destinations the navigation graphs lacked open their screens. */
class NavigationGraphsTest : AppTestBase() {

    private fun clickables(view: View): List<SemanticsNode> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        view is ViewGroup -> (0 until view.childCount).flatMap { clickables(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    /** Taps the home's banner at [index] of its row (pictures without text). */
    private fun tapBanner(index: Int) {
        Screen.settle(root)
        clickables(root)[index].config[SemanticsActions.OnClick].action!!.invoke()
        Screen.settle(root)
    }

    private fun assertShows(text: Int, view: View = root) {
        val texts = Screen.texts(view)
        assertTrue(texts.toString(), activity.getString(text) in texts)
    }

    @Test
    fun theHomesBannersAndAddAddressOpenTheirScreens() {
        signInThroughTheApp()

        tapBanner(2)
        assertShows(R.string.premium_protection_title)
        activity.onBackPressedDispatcher.onBackPressed()

        tapBanner(3)
        assertShows(R.string.premium_truck_onboarding_title)

        SignedIn.navController(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_my_addresses_uri)))
        click(R.string.my_addresses_add_address)
        assertShows(R.string.inform_cep_description)
    }

    @Test
    fun theBlogAndUnlockCardLinksOpenTheirScreens() {
        val app = RuntimeEnvironment.getApplication()
        for ((uri, title) in listOf(R.string.deep_link_blog_uri to R.string.promote_blog_title, R.string.deep_link_unlock_card_uri to R.string.unlock_card_title)) {
            val opened = launch(Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(uri))))
            shadowOf(Looper.getMainLooper()).idle()
            val texts = Screen.texts(opened.window.decorView)
            assertTrue(texts.toString(), app.getString(title) in texts)
        }
    }
}
