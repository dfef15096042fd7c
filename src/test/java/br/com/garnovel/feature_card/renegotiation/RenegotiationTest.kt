package br.com.garnovel.feature_card.renegotiation

import android.content.Intent
import android.net.Uri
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

/**
 * Job 28: the renegotiation shows the server's best offer for the overdue debt; its summary, once the terms are
 * accepted, makes the agreement and leads on to paying it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class RenegotiationTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun theBestOfferIsSummedUpAgreedAndPaid() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        CardSession.openCardHome(activity)
        Screen.settle()
        SignedIn.navController(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_renegotiation_uri)))
        val root = activity.window.decorView

        // The overdue debt with its interest, R$ 295,26 (stubs/server/data.json), at 10% off paid at once.
        val offer = Screen.texts(root).joinToString("|")
        assertTrue(offer, offer.contains("295,26") && offer.contains("10%") && offer.contains("265,73"))

        Screen.click(root, activity.getString(R.string.best_offer_finance_resume_button_text))
        val summary = Screen.texts(root).joinToString("|")
        assertTrue(summary, summary.contains(activity.getString(R.string.renegotiation_summary_title)) && summary.contains("265,73"))

        Screen.click(root, activity.getString(R.string.renegotiation_summary_checkbox_text))
        Screen.click(root, activity.getString(R.string.renegotiation_summary_confirm_button))
        val pay = Screen.texts(root).joinToString("|")
        assertTrue(pay, pay.contains("Statement pay with pix") && pay.contains("265,73"))
    }
}
