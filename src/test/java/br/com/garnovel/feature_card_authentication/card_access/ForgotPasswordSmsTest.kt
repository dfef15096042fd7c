package br.com.garnovel.feature_card_authentication.card_access

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 18, forgot password by SMS: the code goes to the registered phone, is checked on the SMS code screen, and the new digital password is registered. */
class ForgotPasswordSmsTest : AppTestBase() {
    @Test
    fun aCodeBySmsLetsTheCustomerRegisterANewDigitalPassword() {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.type(root, "52998224725")
        click(R.string.continue_button)
        click(R.string.forgot_password_button)
        Screen.clickAfter(root, "11987654321")
        click(R.string.continue_button)
        Screen.type(root, TestServer.lastCode())
        click(R.string.continue_button)
        Screen.type(root, "def456", activity.getString(R.string.create_password_new_password_my_account_hint))
        Screen.type(root, "def456", activity.getString(R.string.confirm_password_for_app), index = 1)
        click(R.string.continue_button)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.password_update_success_title) in Screen.texts(root))
    }
}
