package br.com.garnovel.feature_card.limit_details

import android.content.Intent
import android.net.Uri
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

/** Job 24: the limit details of the signed-in customer, with the limit of the app's server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class LimitDetailsTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun detailsShowTheTotalUsedAndAvailableLimit() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        CardSession.openCardTab(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_limit_uri)))

        val texts = Screen.texts(activity.window.decorView).joinToString("|")
        // R$ 768,70 of the R$ 2.500 limit is in use (data.json's open invoices).
        assertTrue(texts, texts.contains("2.500,00") && texts.contains("768,70") && texts.contains("1.731,30"))
    }
}
