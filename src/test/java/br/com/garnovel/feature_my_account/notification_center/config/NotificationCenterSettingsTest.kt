package br.com.garnovel.feature_my_account.notification_center.config

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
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
        nodes(center).filter { SemanticsActions.OnClick in it.config }[1].config[SemanticsActions.OnClick].action!!.invoke()
        val channels = listOf(R.string.word_call, R.string.word_sms, R.string.word_email).map(activity::getString)
        assertTrue(Screen.texts(center).toString(), Screen.texts(center).containsAll(channels))

        // data.json: calls and e-mail on, SMS off; SMS switched on is saved and read back.
        assertEquals(listOf(ToggleableState.On, ToggleableState.Off, ToggleableState.On), switches(center))
        Screen.clickAfter(center, activity.getString(R.string.word_sms))
        assertEquals(listOf(ToggleableState.On, ToggleableState.On, ToggleableState.On), switches(center))
    }

    private fun switches(view: View): List<ToggleableState> {
        Screen.settle(view)
        return nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
    }

    /** The semantics nodes of the Compose views shown under [view], in the order they are laid out. */
    private fun nodes(view: View): List<SemanticsNode> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> flatten(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)
}
