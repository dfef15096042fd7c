package br.com.garnovel.feature_card_authentication.card_register

import android.content.Intent
import android.net.Uri
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 19: card registration, from the card home's card request into the register flow; a CPF with no account has no card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class CardRegisterTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun aCardRequestOfACpfWithoutACardGoesFromTheOnboardingToTheBasicData() {
        // The card access with a CPF that has no card keeps it as the card register's user.
        val guest = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        guest.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.type(guest.window.decorView, "12345678909")
        Screen.click(guest.window.decorView, guest.getString(R.string.continue_button))
        val first = Robolectric.buildActivity(
            AppActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("garnovel://app/open?destination=card_home"))
        ).setup().get()
        val activity = Robolectric.buildActivity(AppActivity::class.java, shadowOf(first.application).nextStartedActivity).setup().get()
        val root = activity.window.decorView
        // The onboarding hands the card register's user on and goes on to the basic data.
        Screen.click(root, activity.getString(R.string.card_request_button))

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), activity.getString(R.string.inform_basic_data_title) in texts)
    }

    @Test
    fun aCpfWithoutAnAccountIsToldItHasNoCard() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val root = activity.window.decorView
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.type(root, "12345678909")
        Screen.click(root, activity.getString(R.string.continue_button))
        val texts = Screen.texts(root)
        assertTrue(texts.toString(), activity.getString(R.string.access_dont_have_card_title) in texts)
    }
}
