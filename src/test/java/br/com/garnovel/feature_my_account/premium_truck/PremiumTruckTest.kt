package br.com.garnovel.feature_my_account.premium_truck

import android.content.Intent
import android.net.Uri
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 8: the premium truck onboarding leads on to the plans the app's server offers, and a chosen plan to the confirmation of the customer's data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class PremiumTruckTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun onboardingLeadsToTheServersPlans() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        SignedIn.start()
        val root = activity.window.decorView
        SignedIn.navController(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_premium_truck_uri)))
        Screen.settle()

        Screen.click(root, activity.getString(R.string.premium_truck_onboarding_primary_button))
        Screen.settle()
        val recurrent = Screen.texts(root)
        assertTrue(recurrent.toString(), recurrent.contains(activity.getString(R.string.recurrent_onboarding_title)))

        Screen.click(root, activity.getString(R.string.premium_truck_contracting_consent_continue))
        Screen.settle()
        val plans = Screen.texts(root)
        assertTrue(plans.toString(), plans.any { it.contains("9,90") })

        Screen.click(root, "Mensal")
        Screen.click(root, activity.getString(R.string.choose_plan))
        val data = Screen.texts(root)
        assertTrue(data.toString(), data.contains(activity.getString(R.string.confirm_data_title)))
    }
}
