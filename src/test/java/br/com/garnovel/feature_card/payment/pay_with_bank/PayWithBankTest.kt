package br.com.garnovel.feature_card.payment.pay_with_bank

import android.content.Intent
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card.CardSession
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 22: paying the invoice with one's bank goes through the onboarding to the banks the server offers, a chosen bank's summary and its authorization. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class PayWithBankTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun payWithYourBankGoesFromTheOnboardingAndTheBanksToTheChosenBanksSummaryAndAuthorization() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        CardSession.openCardHome(activity)
        val root = activity.window.decorView

        Screen.click(root, "Pay invoice button text")
        Screen.click(root, "Statement pay with your bank")
        val onboarding = Screen.texts(root).joinToString("|")
        assertTrue(onboarding, onboarding.contains("Pay with your bank onboarding subtitle"))

        Screen.click(root, "Pay with your bank onboarding button")
        val banks = Screen.texts(root).joinToString("|")
        // The banks of stubs/server/data.json.
        assertTrue(banks, banks.contains("Banco Azul") && banks.contains("Banco Verde"))

        Screen.click(root, "Banco Azul")
        val summary = Screen.texts(root).joinToString("|")
        // The server's payment consent for what the overdue invoice owes.
        assertTrue(summary, summary.contains("Pay with bank summary title") && summary.contains("288,90"))

        Screen.click(root, "Continue payment button text")
        val authorization = Screen.texts(root).joinToString("|")
        assertTrue(authorization, authorization.contains("Pay with bank authorization title"))
    }
}
