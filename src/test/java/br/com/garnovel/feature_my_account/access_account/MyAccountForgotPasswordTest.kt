package br.com.garnovel.feature_my_account.access_account

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 1, forgot password: from the my-account password screen a code goes to the registered e-mail, the new digital password is registered, and the success screen leads back to the my-account password screen, which takes it. */
class MyAccountForgotPasswordTest : AppTestBase() {
    @Test
    fun aCodeByEmailLetsTheCustomerSignInWithANewPassword() {
        click(R.string.login_unico_access)
        Screen.type(root, "52998224725")
        click(R.string.continue_button)
        click(R.string.forgot_password_button)
        Screen.clickAfter(root, "ana.souza@example.com")
        click(R.string.continue_button)
        Screen.type(root, TestServer.lastCode())
        click(R.string.continue_button)
        Screen.type(root, "abc123", activity.getString(R.string.create_password_new_password_my_account_hint))
        Screen.type(root, "abc123", activity.getString(R.string.confirm_password_for_app), index = 1)
        click(R.string.continue_button)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.password_update_success_title) in Screen.texts(root))

        click(R.string.password_update_success)
        Screen.type(root, "abc123")
        click(R.string.enter)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.enable_biometric_button) in Screen.texts(root))
    }
}
