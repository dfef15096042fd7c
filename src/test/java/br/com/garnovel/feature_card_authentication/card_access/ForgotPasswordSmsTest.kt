package br.com.garnovel.feature_card_authentication.card_access

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test

/** Job 18, forgot password by SMS: the code goes to the registered phone, is checked on the SMS code screen, and the new digital password is registered. */
class ForgotPasswordSmsTest : AppTestBase() {
    @Test
    fun aCodeBySmsLetsTheCustomerRegisterANewDigitalPassword() {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.type(root, "52998224725")
        click(R.string.continue_button)
        click(R.string.forgot_password_button)
        resetPasswordBy("11987654321", "def456")
    }
}
