package br.com.garnovel.feature_my_account.notification_center.config

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 14: the notification settings list the contact channels the app's server keeps for the customer. */
class NotificationCenterSettingsTest : AppTestBase() {
    @Test
    fun settingsShowTheServersChannels() {
        openSignedIn(R.string.deep_link_notification_center_uri)

        val texts = Screen.texts(root)
        val channels = listOf(R.string.word_call, R.string.word_sms, R.string.word_email).map(activity::getString)
        assertTrue(texts.toString(), texts.containsAll(channels))
    }
}
