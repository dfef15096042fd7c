package br.com.garnovel.feature_my_account.basic_data

import android.content.Intent
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * Job 2: create an account from the my-account tab: a CPF the server knows no account for, the benefits (accepted),
 * the basic data (name, birthday, a free e-mail), the phone number and its SMS code, the CEP and address, the digital
 * password: the server signs the account up and the account-created screen greets the customer by name. Its button
 * closes the app; opened again (on a phone authorized for the account), the new customer signs in with the CPF and
 * password chosen and reaches the my-account home, with no orders of its own. The basic data's fields show each key
 * typed. (The site customers' whole way, with a wrong site password's message on its field only: SiteCustomerAccountTest,
 * PasswordUpdateTest; a second walk here would reach the phone step again in this JVM, where Koin's Compose scope
 * still holds the first start's.)
 */
class CreateAccountTest : AppTestBase() {
    @Test
    fun aNewCustomerCreatesTheAccountAndSignsInWithIt() {
        click(R.string.want_to_create_account)
        Screen.type(root, "39053344705")
        click(R.string.continue_button)
        click(R.string.checkbox)
        click(R.string.continue_button)
        // The fields show what is typed, a key at a time, before it validates; a value not yet valid shows its check
        // under its field, once, and no dialog opens over the form.
        Screen.type(root, "Carla", activity.getString(R.string.hint_full_name))
        assertTrue(Screen.texts(root).toString(), "Carla" in Screen.texts(root))
        assertChecked("Precisamos do seu nome e sobrenome")
        Screen.type(root, "Carla Dias", activity.getString(R.string.hint_full_name))
        for (typed in (1..8).map { "20051990".take(it) }) {
            Screen.type(root, typed, activity.getString(R.string.hint_birthday))
            assertTrue(Screen.texts(root).toString(), Screen.texts(root).any { it.filter(Char::isDigit) == typed })
            assertChecked("Informe dia, mês e ano".takeIf { typed.length < 8 })
        }
        for (typed in "carla.dias@example.com".let { email -> (1..email.length).map(email::take) }) {
            Screen.type(root, typed, activity.getString(R.string.word_email))
            assertChecked(if (typed.endsWith("@")) "E-mail incompleto" else "E-mail incorreto".takeIf { typed.length < 21 })
        }
        click(R.string.continue_button)
        // The SMS code step: once the code is validated, no resend sheet opens, as none was asked for.
        Screen.type(root, "11912345678")
        click(R.string.continue_button)
        assertTrue(activity.getString(R.string.send_code_sms_to_confirm) in Screen.texts(root))
        Screen.type(root, TestServer.lastCode())
        assertTrue(TestServer.answered().any { "Sms/ValidarCodigo" in it })
        val resend = activity.getString(R.string.resend_phone_code_title)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && resend in Screen.texts(it.window!!.decorView) })
        click(R.string.continue_button)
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

    /** The form shows [check] once (none when null) of the sign-up's field checks, and no dialog. */
    private fun assertChecked(check: String?) {
        val texts = Screen.texts(root)
        val checks = listOf("Precisamos do seu nome e sobrenome", "Informe dia, mês e ano", "E-mail incompleto", "E-mail incorreto")
        assertEquals(texts.toString(), listOfNotNull(check), texts.filter { it in checks })
        assertNoDialog()
    }

}
