package br.com.garnovel.feature_card.payment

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
import org.robolectric.shadows.ShadowDialog

/**
 * Job 21: paying the card's overdue invoice from the card home opens the pay statement with its value and the ways
 * to pay; Pix hands out the server's code for what is owed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class PayStatementTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun payingTheOverdueInvoiceOffersBilletBankAndPixThenPixGivesItsCode() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        CardSession.openCardHome(activity)

        Screen.click(activity.window.decorView, "Pay invoice button text")
        val screen = Screen.texts(activity.window.decorView).joinToString("|")
        // December's invoice, late, owes R$ 288,90 (stubs/server/data.json).
        assertTrue(screen, screen.contains("Late invoice") && screen.contains("288,90"))
        assertTrue(screen, screen.contains("Statement pay with payment slip") && screen.contains("Statement pay with pix"))

        Screen.click(activity.window.decorView, "Statement pay with pix")
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, "Bottom sheet attention button text pix")
        val pix = Screen.texts(activity.window.decorView).joinToString("|")
        assertTrue(pix, pix.contains("Pix payment code text") && pix.contains("288,90") && pix.contains("5406288.90"))
    }
}
