package br.com.garnovel.feature_card_authentication.card_user_device

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 18, new device: on a phone the customer never authorized, the card access goes from the biometric offer to new
 * device detected, whose "later" ends the session and opens the card access again; job 16's sign-in on the my-account
 * tab does the same there. (Its authorization is the facial biometrics, left out with the selfie capture chain.)
 */
class NewDeviceDetectedTest : AppTestBase() {
    @Test
    fun laterEndsTheSessionAndOpensTheCardAccessAgain() {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.type(root, "52998224725")
        click(R.string.continue_button)
        laterOnTheNewDeviceScreen()
    }

    @Test
    fun laterOnTheMyAccountTabOpensTheAccessAgain() {
        accessByCpf("52998224725")
        laterOnTheNewDeviceScreen()
    }

    /** The password, the biometrics' jump, then "Do it later" on the new device's screen: the card access over the card home. */
    private fun laterOnTheNewDeviceScreen() {
        assertNoDialog()
        Screen.type(root, "246810")
        click(R.string.enter)
        assertNoDialog()
        click(R.string.jump)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.new_device_detected_title) in Screen.texts(root))
        assertNoDialog()
        click(R.string.do_it_later)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.access_my_app) in Screen.texts(root))
        assertNoDialog()
        assertEquals(R.id.cardHomeFragment, SignedIn.navController(activity).previousBackStackEntry?.destination?.id)
    }
}
