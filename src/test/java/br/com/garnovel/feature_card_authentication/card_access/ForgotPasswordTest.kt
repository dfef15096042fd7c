package br.com.garnovel.feature_card_authentication.card_access

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test

/** Job 18, forgot password: from the card access's password screen a code goes to the registered e-mail, then the new digital password is registered, and the success screen leads back to the card access's password screen, which takes it. */
class ForgotPasswordTest : AppTestBase() {
    @Test
    fun aCodeByEmailLetsTheCustomerRegisterANewDigitalPassword() {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.type(root, "52998224725")
        click(R.string.continue_button)
        click(R.string.forgot_password_button)
        resetPasswordBy("ana.souza@example.com", "abc123")
        signInAfterReset("abc123")
    }
}
