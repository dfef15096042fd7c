package br.com.garnovel.feature_my_account.password_update

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 16, the e-mail branch: a site customer with an e-mail on the site gets a code by e-mail when asking for the
 * password update, types it on the e-mail code screen and goes on to the phone number.
 */
class PasswordUpdateEmailCodeTest : AppTestBase() {
    @Test
    fun aSiteCustomerWithAnEmailConfirmsTheEmailCodeAndGoesOnToThePhoneNumber() {
        click(R.string.login_unico_access)
        Screen.type(root, "15350946056")
        click(R.string.continue_button)
        click(R.string.password_update)
        assertTrue(activity.getString(R.string.confirm_email_code_title_update_password) in Screen.texts(root))
        Screen.type(root, TestServer.lastCode())
        click(R.string.continue_button)

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), activity.getString(R.string.phone_number_title) in texts)
    }
}
