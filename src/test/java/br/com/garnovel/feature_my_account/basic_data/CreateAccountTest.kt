package br.com.garnovel.feature_my_account.basic_data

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
 * Job 2: create an account from the my-account tab: a CPF the server knows no account for, the benefits (accepted),
 * the basic data (name, birthday, a free e-mail), the phone number and its SMS code, the CEP and address, the digital
 * password: the server signs the account up and the account-created screen greets the customer by name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class CreateAccountTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun aNewCustomerGivesTheDataAndThePasswordAndTheAccountIsCreated() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val root = activity.window.decorView

        Screen.click(root, activity.getString(R.string.want_to_create_account))
        Screen.type(root, "39053344705")
        Screen.click(root, activity.getString(R.string.continue_button))
        Screen.click(root, activity.getString(R.string.checkbox))
        Screen.click(root, activity.getString(R.string.continue_button))
        Screen.type(root, "Carla Dias", activity.getString(R.string.hint_full_name))
        Screen.type(root, "20051990", activity.getString(R.string.hint_birthday))
        Screen.type(root, "carla.dias@example.com", activity.getString(R.string.word_email))
        Screen.click(root, activity.getString(R.string.continue_button))
        assertTrue(activity.getString(R.string.phone_number_title) in Screen.texts(root))
        Screen.type(root, "11912345678")
        Screen.click(root, activity.getString(R.string.continue_button))
        assertTrue(activity.getString(R.string.send_code_sms_to_confirm) in Screen.texts(root))
        Screen.type(root, TestServer.lastCode())
        Screen.click(root, activity.getString(R.string.continue_button))

        assertTrue(activity.getString(R.string.inform_cep_description) in Screen.texts(root))
        Screen.type(root, "01310100")
        Screen.click(root, activity.getString(R.string.continue_button))
        val address = Screen.texts(root)
        assertTrue(address.toString(), "Avenida Paulista" in address)
        Screen.type(root, "1000", activity.getString(R.string.number_address_hint))
        Screen.click(root, activity.getString(R.string.continue_button))

        val hint = activity.getString(R.string.create_password_new_password_my_account_hint)
        assertTrue(Screen.texts(root).toString(), hint in Screen.texts(root))
        Screen.type(root, "carla2026", hint)
        Screen.type(root, "carla2026", activity.getString(R.string.confirm_password_for_app))
        Screen.click(root, activity.getString(R.string.continue_button))

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), "Carla" + activity.getString(R.string.account_created_user_title) in texts)
    }
}
