package br.com.garnovel.feature_card.historic

import android.content.Intent
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card.CardSession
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

/** Job 23: the payment history of the signed-in customer, with the payments of the app's server, and a month's extract. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class PaymentHistoricTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun historyShowsThePaymentsOfTheNewestYearAndAPaymentsExtract() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        CardSession.openCardTab(activity).navigate(R.id.paymentHistoricFragment)

        val texts = Screen.texts(activity.window.decorView).joinToString("|")
        // data.json: R$ 519,40 paid on the November invoice, R$ 300,00 on December's.
        assertTrue(texts, texts.contains("519,40") && texts.contains("300,00"))

        // A payment's extract: the purchases of its invoice (both months hold the refrigerator's installment).
        Screen.click(activity.window.decorView, activity.getString(R.string.see_extract))
        val extract = Screen.texts(activity.window.decorView).joinToString("|")
        assertTrue(extract, extract.lowercase().contains("geladeira frost free"))
    }
}
