package br.com.garnovel.feature_card.qr_code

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

/** Job 29: paying with a QR code from the card home starts with its onboarding the first time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class QrCodeOnboardingTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun payWithQrCodeShowsTheOnboardingFirst() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        CardSession.openCardHome(activity)

        Screen.click(activity.window.decorView, "Pay with QR code")
        val screen = Screen.texts(activity.window.decorView).joinToString("|")
        assertTrue(screen, screen.contains("Qr code onboarding topbar text") && screen.contains("Qr code onboarding information"))
    }
}
