package br.com.garnovel.feature_my_account.notification_center.config

import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Job 14: a push notification for the notification center opens it on the signed-in app (no button of the app opens
 * it); its info icon opens the settings, which list the contact channels the app's server keeps for the customer, and
 * a channel switched on there is saved.
 */
class NotificationCenterSettingsTest : AppTestBase() {
    @Test
    fun thePushOpensTheCenterWhoseSettingsSwitchAChannelOn() {
        activity
        signInThroughTheApp()
        // The push as the app receives it: its destination extra, which the app turns into its own deep-link intent.
        val received = launch(Intent(Intent.ACTION_MAIN).putExtra("destination", "notification_center"))
        val center = launch(shadowOf(received.application).nextStartedActivity).window.decorView
        assertTrue(Screen.texts(center).toString(), activity.getString(R.string.notification_center_home_title) in Screen.texts(center))

        // The header's info icon (untitled, after the back arrow) opens the settings.
        Screen.nodes(center).filter { SemanticsActions.OnClick in it.config }[1].config[SemanticsActions.OnClick].action!!.invoke()
        val channels = listOf(R.string.word_call, R.string.word_sms, R.string.word_email).map(activity::getString)
        assertTrue(Screen.texts(center).toString(), Screen.texts(center).containsAll(channels))

        // data.json: calls and e-mail on, SMS off; SMS switched on is saved and read back.
        assertEquals(listOf(ToggleableState.On, ToggleableState.Off, ToggleableState.On), switches(center))
        Screen.clickAfter(center, activity.getString(R.string.word_sms))
        assertEquals(listOf(ToggleableState.On, ToggleableState.On, ToggleableState.On), switches(center))
    }

    private fun switches(view: View): List<ToggleableState> {
        Screen.settle(view)
        return Screen.nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
    }
}
