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
 * Job 16: a customer of the shop's site (the server's siteCustomers) accesses the my-account tab by CPF and is told
 * that the password must be updated; with no e-mail on the site it confirms the site password and goes on to the
 * phone number, then gives name and birthday, CEP, address and a new digital password and sees the update succeed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class PasswordUpdateTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun aSiteCustomerWithNoEmailUpdatesThePasswordThroughSitePasswordPhoneDataAndDigitalPassword() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val root = activity.window.decorView

        Screen.click(root, activity.getString(R.string.login_unico_access))
        Screen.type(root, "11144477735")
        Screen.click(root, activity.getString(R.string.continue_button))
        assertTrue(activity.getString(R.string.password_update_necessary) in Screen.texts(root))
        Screen.click(root, activity.getString(R.string.password_update))
        assertTrue(activity.getString(R.string.site_password_title) in Screen.texts(root))
        Screen.type(root, "135790", activity.getString(R.string.password_for_app))
        Screen.click(root, activity.getString(R.string.continue_button))
        assertTrue(activity.getString(R.string.phone_number_title) in Screen.texts(root))
        Screen.type(root, "11912345678")
        Screen.click(root, activity.getString(R.string.continue_button))
        assertTrue(activity.getString(R.string.send_code_sms_to_confirm) in Screen.texts(root))
        Screen.type(root, TestServer.lastCode())
        Screen.click(root, activity.getString(R.string.continue_button))
        assertTrue(activity.getString(R.string.inform_name_and_birthday) in Screen.texts(root))
        Screen.type(root, "João Lima", activity.getString(R.string.hint_full_name))
        Screen.type(root, "20051990", activity.getString(R.string.hint_birthday))
        Screen.click(root, activity.getString(R.string.continue_button))
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.inform_cep_description) in Screen.texts(root))
        Screen.type(root, "01310100")
        Screen.click(root, activity.getString(R.string.continue_button))
        Screen.type(root, "1000", activity.getString(R.string.number_address_hint))
        Screen.click(root, activity.getString(R.string.continue_button))
        val hint = activity.getString(R.string.create_password_new_password_my_account_hint)
        assertTrue(Screen.texts(root).toString(), hint in Screen.texts(root))
        Screen.type(root, "abc123", hint)
        Screen.type(root, "abc123", index = 1)
        Screen.click(root, activity.getString(R.string.continue_button))

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), activity.getString(R.string.password_update_success_title) in texts)
    }
}
