package br.com.garnovel.feature_my_account.access_account

import br.com.garnovel.app.AppTestBase
import com.artech.eaplic.garnovel.R
import org.junit.Test

/** Job 1, forgot password: from the my-account password screen a code goes to the registered e-mail, the new digital password is registered, and the success screen leads back to the my-account password screen, which takes it. */
class MyAccountForgotPasswordTest : AppTestBase() {
    @Test
    fun aCodeByEmailLetsTheCustomerSignInWithANewPassword() {
        accessByCpf("52998224725")
        click(R.string.forgot_password_button)
        resetPasswordBy("ana.souza@example.com", "abc123")
        signInAfterReset("abc123")
    }
}
