package br.com.garnovel.feature_card_authentication.card_access

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 18: card access, from the card tab: CPF, password, then the biometric offer of a signed-in customer and, skipped, the new-device screen; a wrong password refused. */
class CardAccessTest : AppTestBase() {
    private fun signIn(password: String): List<String> {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.type(root, "52998224725")
        click(R.string.continue_button)
        Screen.type(root, password)
        click(R.string.enter)
        return Screen.texts(root)
    }

    @Test
    fun theDemoCustomerSignsInAndIsOfferedBiometrics() {
        val texts = signIn("246810")
        assertTrue(texts.toString(), activity.getString(R.string.enable_biometric_button) in texts)
    }

    @Test
    fun skippingBiometricsOnANewDeviceShowsNewDeviceDetected() {
        signIn("246810")
        click(R.string.jump)
        val texts = Screen.texts(root)
        assertTrue(texts.toString(), activity.getString(R.string.new_device_detected_title) in texts)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        val texts = signIn("135790")
        assertTrue(texts.toString(), "CPF ou senha inválidos." in texts)
        assertTrue(texts.toString(), activity.getString(R.string.enter) in texts)
    }
}
