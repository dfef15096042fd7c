package br.com.garnovel.feature_my_account.notification_center.config

import android.content.Intent
import android.net.Uri
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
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

/** Job 14: the notification settings list the contact channels the app's server keeps for the customer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class NotificationCenterSettingsTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun settingsShowTheServersChannels() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        SignedIn.start()

        SignedIn.navController(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_notification_center_uri)))

        val texts = Screen.texts(activity.window.decorView)
        val channels = listOf(R.string.word_call, R.string.word_sms, R.string.word_email).map(activity::getString)
        assertTrue(texts.toString(), texts.containsAll(channels))
    }
}
