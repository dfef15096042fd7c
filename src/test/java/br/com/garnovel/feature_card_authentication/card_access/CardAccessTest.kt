package br.com.garnovel.feature_card_authentication.card_access

import android.content.Intent
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 18: card access, from the card tab: CPF, password, then the biometric offer of a signed-in customer and, skipped, the new-device screen; a wrong password refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class CardAccessTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    private fun signIn(password: String): Pair<AppActivity, List<String>> {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val root = activity.window.decorView
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.type(root, "52998224725")
        Screen.click(root, activity.getString(R.string.continue_button))
        Screen.type(root, password)
        Screen.click(root, activity.getString(R.string.enter))
        return activity to Screen.texts(root)
    }

    @Test
    fun theDemoCustomerSignsInAndIsOfferedBiometrics() {
        val (activity, texts) = signIn("246810")
        assertTrue(texts.toString(), activity.getString(R.string.enable_biometric_button) in texts)
    }

    @Test
    fun skippingBiometricsOnANewDeviceShowsNewDeviceDetected() {
        val (activity, _) = signIn("246810")
        val root = activity.window.decorView
        Screen.click(root, activity.getString(R.string.jump))
        val texts = Screen.texts(root)
        assertTrue(texts.toString(), activity.getString(R.string.new_device_detected_title) in texts)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        val (activity, texts) = signIn("135790")
        assertTrue(texts.toString(), "CPF ou senha inválidos." in texts)
        assertTrue(texts.toString(), activity.getString(R.string.enter) in texts)
    }
}
