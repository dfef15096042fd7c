package br.com.garnovel.feature_card_authentication.card_register

import android.content.Intent
import android.net.Uri
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import com.artech.eaplic.garnovel.R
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

/** Job 19: card registration, from the card home's card request into the register flow. */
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
    fun aCardRequestFromTheCardHomeOpensTheRegisterOnboarding() {
        val first = Robolectric.buildActivity(
            AppActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("garnovel://app/open?destination=card_home"))
        ).setup().get()
        val activity = Robolectric.buildActivity(AppActivity::class.java, shadowOf(first.application).nextStartedActivity).setup().get()
        val root = activity.window.decorView
        println("SCREEN1 " + Screen.texts(root))
        Screen.click(root, activity.getString(R.string.card_request_button))
        val texts = Screen.texts(root)
        println("SCREEN2 $texts")
        assertTrue(texts.toString(), activity.getString(R.string.onboarding_card_subtitle) in texts)
        Screen.click(root, activity.getString(R.string.continue_button))
        println("SCREEN3 " + Screen.texts(root))
    }
}
