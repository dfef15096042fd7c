package br.com.garnovel.feature_card.extract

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

/** Job 23: the extract opens from the card home on the current invoice, with its entries from the app's server, and a purchase its details. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class ExtractTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun extractShowsTheCurrentInvoicesPurchases() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        CardSession.openCardHome(activity)

        Screen.click(activity.window.decorView, activity.getString(R.string.see_extract))
        val extract = Screen.texts(activity.window.decorView).joinToString("|")
        // data.json: January 2027's invoice (the current one) holds the headphones bought on 2026-12-05.
        assertTrue(extract, extract.lowercase().contains("fone de ouvido"))

        // Its details: the store comes from the server's product detail.
        Screen.click(activity.window.decorView, "Fone De Ouvido")
        val details = Screen.texts(activity.window.decorView).joinToString("|")
        assertTrue(details, details.contains(activity.getString(R.string.purchase_details)) && details.contains("Loja online"))
    }
}
