package br.com.garnovel.feature_my_account.basic_data

import android.content.Intent
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 2: create an account from the my-account tab: a CPF the server knows no account for, the benefits (accepted),
 * the basic data (name, birthday, a free e-mail), the phone number and its SMS code, the CEP and address, the digital
 * password: the server signs the account up and the account-created screen greets the customer by name. Its button
 * closes the app; opened again (on a phone authorized for the account), the new customer signs in with the CPF and
 * password chosen and reaches the my-account home, with no orders of its own. A site customer's wrong site password
 * shows the server's message on its field (the site customers' whole way: SiteCustomerAccountTest, PasswordUpdateTest).
 */
class CreateAccountTest : AppTestBase() {
    @Test
    fun aNewCustomerCreatesTheAccountAndSignsInWithIt() {
        click(R.string.want_to_create_account)
        Screen.type(root, "39053344705")
        click(R.string.continue_button)
        click(R.string.checkbox)
        click(R.string.continue_button)
        Screen.type(root, "Carla Dias", activity.getString(R.string.hint_full_name))
        Screen.type(root, "20051990", activity.getString(R.string.hint_birthday))
        Screen.type(root, "carla.dias@example.com", activity.getString(R.string.word_email))
        click(R.string.continue_button)
        confirmPhone()
        giveCep()
        val address = Screen.texts(root)
        assertTrue(address.toString(), "Avenida Paulista" in address)
        giveNumberAndPassword("carla2026")

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), "Carla" + activity.getString(R.string.account_created_user_title) in texts)
        click(R.string.access_app)
        SignedIn.authorizePhone("39053344705", "carla2026")
        val again = launch(Intent(Intent.ACTION_MAIN)).window.decorView
        Screen.click(again, activity.getString(R.string.login_unico_access))
        Screen.type(again, "39053344705")
        Screen.click(again, activity.getString(R.string.continue_button))
        Screen.type(again, "carla2026")
        Screen.click(again, activity.getString(R.string.enter))
        Screen.click(again, activity.getString(R.string.jump))
        Screen.click(again, activity.getString(R.string.app_news_button_text))
        assertTrue(activity.getString(R.string.account_no_orders) in Screen.texts(again))
    }

    @Test
    fun aWrongSitePasswordShowsTheServersMessageOnItsField() {
        accessByCpf("11144477735")
        click(R.string.password_update)
        Screen.type(root, "000111", activity.getString(R.string.password_for_app))
        click(R.string.continue_button)
        assertTrue(Screen.texts(root).toString(), "Senha incorreta." in Screen.texts(root))
    }
}
