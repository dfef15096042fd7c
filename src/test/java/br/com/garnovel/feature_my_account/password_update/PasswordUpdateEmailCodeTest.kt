package br.com.garnovel.feature_my_account.password_update

import android.content.Intent
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import com.artech.eaplic.garnovel.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 16, the e-mail branch: a site customer with an e-mail on the site gets a code by e-mail when asking for the
 * password update, types it on the e-mail code screen and goes on to the phone number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class PasswordUpdateEmailCodeTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun aSiteCustomerWithAnEmailConfirmsTheEmailCodeAndGoesOnToThePhoneNumber() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val root = activity.window.decorView

        Screen.click(root, activity.getString(R.string.login_unico_access))
        Screen.type(root, "12345678909")
        Screen.click(root, activity.getString(R.string.continue_button))
        Screen.click(root, activity.getString(R.string.password_update))
        assertTrue(activity.getString(R.string.confirm_email_code_title_update_password) in Screen.texts(root))
        Screen.type(root, TestServer.lastCode())
        Screen.click(root, activity.getString(R.string.continue_button))

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), activity.getString(R.string.phone_number_title) in texts)
    }
}
