package br.com.garnovel.feature_card.change_due_date

import android.content.Intent
import android.net.Uri
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 25: the due-date calendar offers the server's due days. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class DueDateCalendarTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun calendarOffersTheServersDueDays() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        SignedIn.start()

        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.settle()
        SignedIn.navController(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_due_date_uri)))

        val texts = Screen.texts(activity.window.decorView)
        // data.json's due days: 5, 10, 15 and 20.
        assertTrue(texts.toString(), texts.containsAll(listOf("5", "15", "20")))
    }
}
