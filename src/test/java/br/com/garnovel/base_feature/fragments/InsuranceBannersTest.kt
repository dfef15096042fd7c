package br.com.garnovel.base_feature.fragments

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import app.home.UpdateType
import app.navigation2.AccountNavigator2
import app.navigation5.CardRouter
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card.CardSession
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

/** Job 30: the my-account home's insurance and guarantee banners open their screens; the premium protection is taken out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class InsuranceBannersTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun theBannersOpenMultiInsuranceAndPremiumGuarantee() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        SignedIn.start()
        SignedIn.navController(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_my_account_home_uri)))
        Screen.settle()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .single { it.isVisible }.childFragmentManager.primaryNavigationFragment!!

        AccountNavigator2(home).openMultiInsurance()
        Screen.settle()
        val insurance = Screen.texts(activity.window.decorView)
        assertTrue(insurance.toString(), insurance.contains(activity.getString(R.string.multi_insurance_screen_title)))

        SignedIn.navController(activity).popBackStack()
        AccountNavigator2(home).openLogin()
        Screen.settle()
        val guarantee = Screen.texts(activity.window.decorView)
        assertTrue(guarantee.toString(), guarantee.contains(activity.getString(R.string.premium_guarantee_screen_title)))
    }

    @Test
    fun theCardPasswordTakesOutThePremiumProtection() {
        // The demo customer's protection (data.json) was cancelled: an active one can't be taken twice.
        TestServer.startWith { data ->
            data.getAsJsonArray("servicos")[0].asJsonObject.addProperty("situacao", 3)
        }
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        CardSession.openCardHome(activity)
        Screen.settle()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .single { it.isVisible }.childFragmentManager.primaryNavigationFragment!!

        // Income source 1 (data.json's "Assalariado"), paid with the card: its password confirms it.
        CardRouter(home).onScrollTo(UpdateType.PREMIUM_PROTECTION, 1)
        Screen.settle()
        Screen.type(activity.window.decorView, "1357")
        Screen.click(activity.window.decorView, activity.getString(R.string.continue_button))
        val success = Screen.texts(activity.window.decorView)
        assertTrue(success.toString(), success.contains(activity.getString(R.string.premium_protection_success_title)))
    }
}
