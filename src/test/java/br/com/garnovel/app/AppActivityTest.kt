/*
 * Launches AppActivity through AppTestBase with different start intents and checks the selected
 * bottom-navigation tab and the destination its NavController shows. A deep link or push extra
 * takes two launches: the first activity starts another, and that intent, read from Robolectric,
 * is launched in turn.
 */
package br.com.garnovel.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 0: the program's start, BaseApplication then AppActivity, with its bottom navigation and deep links. */
class AppActivityTest : AppTestBase() {
    /**
     * Idling the main looper runs the work the launch posted, such as navigation or starting a
     * further activity, before the test looks.
     */
    private fun start(intent: Intent): AppActivity = launch(intent).also { shadowOf(Looper.getMainLooper()).idle() }

    private fun shownDestination(activity: AppActivity): Int? = SignedIn.navController(activity).currentDestination?.id

    @Test
    fun startsOnTheMyAccountTabWhichSendsAGuestToSignIn() {
        val activity = start(Intent(Intent.ACTION_MAIN))

        val bottomNavigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        // There are four tabs, with my account selected; a guest there lands on its access screen,
        // not its home.
        assertEquals(4, bottomNavigation.menu.size())
        assertEquals(R.id.my_account_navigation, bottomNavigation.selectedItemId)
        assertEquals(R.id.accessMyAccountFragment, shownDestination(activity))
    }

    @Test
    fun destinationShoppingOpensTheShoppingTab() {
        val first = start(Intent(Intent.ACTION_VIEW, Uri.parse("garnovel://app/open?destination=shopping")))
        // This is the intent the first activity started, read from the application's shadow;
        // launching it is what opens the tab.
        val deepLink = shadowOf(first.application).nextStartedActivity

        val activity = start(deepLink)

        val bottomNavigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        assertEquals(R.id.shopping_navigation, bottomNavigation.selectedItemId)
        assertEquals(R.id.shoppingFragment, shownDestination(activity))
    }

    @Test
    fun aPushNotificationForTheInvoiceOpensTheCardTab() {
        // Here the destination comes as a plain extra on a MAIN intent rather than as a URI.
        val first = start(Intent(Intent.ACTION_MAIN).putExtra("destination", "invoice"))
        val notification = shadowOf(first.application).nextStartedActivity

        val activity = start(notification)

        val bottomNavigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        assertEquals(R.id.card_home_navigation, bottomNavigation.selectedItemId)
        assertEquals(R.id.cardSessionStatusFragment, shownDestination(activity))
    }

    @Test
    fun theGraphsDeepLinksOpenTheirScreens() {
        // Each pair is a deep link's URI string resource and the title its screen must show; each
        // link gets a fresh launch.
        for ((uri, title) in listOf(R.string.deep_link_blog_uri to R.string.promote_blog_title, R.string.deep_link_unlock_card_uri to R.string.unlock_card_title)) {
            val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse(RuntimeEnvironment.getApplication().getString(uri))))
            val texts = Screen.texts(activity.window.decorView)
            assertTrue(texts.toString(), activity.getString(title) in texts)
        }
    }

    @Test
    fun aMinimumVersionAboveTheAppsShowsTheUpdateRequiredDialog() {
        // The server's answer is changed to carry versaoMinimaAndroid of 400 before the launch.
        TestServer.startWith { it.addProperty("versaoMinimaAndroid", 400) }

        val activity = start(Intent(Intent.ACTION_MAIN))
        // The dialog comes only after the app's background web call returns, so the looper runs on
        // for a while first.
        Screen.settle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            activity.getString(R.string.update_required_title),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
        )
    }
}
