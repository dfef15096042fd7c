package br.com.garnovel.feature_my_account.notification_center.config

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 14: a push notification for the notification center opens it on the signed-in app (no button of the app opens
 * it); it lists the messaging service's messages sent by the server's date, and a message with a link opens its page
 * in the shop's web view. Its info icon opens the settings, which list the contact channels the app's server keeps for
 * the customer; a channel switched on there is saved, and one switched off after the sheet that names it. A later
 * start's shop shows its home.
 */
class NotificationCenterSettingsTest : AppTestBase() {
    @Test
    fun thePushOpensTheCenterWhoseSettingsSwitchChannelsAndWhoseMessageOpensItsLink() {
        activity
        signInThroughTheApp()
        // The push as the app receives it: its destination extra, which the app turns into its own deep-link intent.
        val received = launch(Intent(Intent.ACTION_MAIN).putExtra("destination", "notification_center"))
        val opened = launch(shadowOf(received.application).nextStartedActivity)
        val center = opened.window.decorView
        val texts = Screen.texts(center)
        assertTrue(texts.toString(), activity.getString(R.string.notification_center_home_title) in texts)
        // The messaging service's messages sent by the server's date.
        assertTrue(texts.toString(), texts.containsAll(listOf("Ofertas de Natal na loja", "Sua fatura de dezembro está disponível")))
        assertTrue(texts.toString(), "Lojas abertas até 22h no Natal" !in texts)

        // The header's info icon (untitled, after the back arrow) opens the settings.
        Screen.nodes(center).filter { SemanticsActions.OnClick in it.config }[1].config[SemanticsActions.OnClick].action!!.invoke()
        val channels = listOf(R.string.word_call, R.string.word_sms, R.string.word_email).map(activity::getString)
        assertTrue(Screen.texts(center).toString(), Screen.texts(center).containsAll(channels))

        // data.json: calls and e-mail on, SMS off; SMS switched on is saved and read back.
        assertEquals(listOf(ToggleableState.On, ToggleableState.Off, ToggleableState.On), switches(center))
        Screen.clickAfter(center, activity.getString(R.string.word_sms))
        assertEquals(listOf(ToggleableState.On, ToggleableState.On, ToggleableState.On), switches(center))

        // E-mail switched off: the sheet names the channel, and its button saves it off.
        Screen.clickAfter(center, activity.getString(R.string.word_email))
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val question = activity.getString(R.string.notification_center_settings_bt_description, activity.getString(R.string.word_email))
        assertTrue(Screen.texts(sheet).toString(), question in Screen.texts(sheet))
        Screen.click(sheet, activity.getString(R.string.notification_center_settings_bt_button))
        assertEquals(listOf(ToggleableState.On, ToggleableState.On, ToggleableState.Off), switches(center))

        // Back on the center, a message with a link goes to the shop, whose web view opens the message's link.
        opened.onBackPressedDispatcher.onBackPressed()
        Screen.click(center, "Ofertas de Natal na loja")
        assertEquals(R.id.shopping_navigation, opened.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId)
        Screen.settle(center)
        assertEquals("https://www.store.example/natal", shadowOf(opened.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        // The link opens once: a later start's shop shows its home.
        val again = launch(Intent(Intent.ACTION_MAIN))
        again.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.shopping_navigation
        Screen.settle(again.window.decorView)
        assertEquals("https://www.store.example", shadowOf(again.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    private fun switches(view: View): List<ToggleableState> {
        Screen.settle(view)
        return Screen.nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
    }
}
