package br.com.garnovel.feature_card.card_management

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

/** Job 20: the card home of a signed-in customer and my card, with the data of the app's server (stubs/server/data.json). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class CardHomeTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun cardHomeShowsTheOverdueInvoiceAndTheLimitThenMyCardItsDays() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        CardSession.openCardHome(activity)

        val home = Screen.texts(activity.window.decorView).joinToString("|")
        // December's invoice owes R$ 288,90 after its partial payment; R$ 768,70 of the R$ 2.500 limit is in use.
        assertTrue(home, home.contains("288,90") && home.contains("1.731,30"))

        Screen.click(activity.window.decorView, "My card")
        val myCard = Screen.texts(activity.window.decorView).joinToString("|")
        // The card's days of data.json: the best day to buy is the 2nd, the due day the 10th.
        assertTrue(myCard, myCard.contains("description: 2") && myCard.contains("description: 10"))
    }
}
