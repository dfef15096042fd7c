package br.com.garnovel.feature_my_account.basic_data

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 2, a customer of the shop's site with an e-mail there (the server's siteCustomers): from the password update,
 * the e-mail code, the phone and its SMS code, name and birthday, the CEP, the address the CEP found, the number and a
 * digital password reach the app account. A refused e-mail or SMS code and a CEP the server doesn't know each show
 * their message on their field (and in no dialog), and the right value goes on.
 */
class SiteCustomerAccountTest : AppTestBase() {
    @Test
    fun aSiteCustomerWithAnEmailCodeSeesEachRefusalThenGetsTheAddressAndTheAccount() {
        accessByCpf("15350946056")
        click(R.string.password_update)
        val emailCode = TestServer.lastCode()
        Screen.type(root, "000000")
        click(R.string.continue_button)
        assertTrue(Screen.texts(root).toString(), "Código inválido." in Screen.texts(root))
        assertNoDialog()
        Screen.type(root, emailCode)
        click(R.string.continue_button)
        Screen.type(root, "11912345678")
        click(R.string.continue_button)
        Screen.type(root, "000000")
        assertTrue(Screen.texts(root).toString(), "Código inválido." in Screen.texts(root))
        Screen.type(root, TestServer.lastCode())
        click(R.string.continue_button)
        Screen.type(root, "Maria Reis", activity.getString(R.string.hint_full_name))
        Screen.type(root, "20051990", activity.getString(R.string.hint_birthday))
        click(R.string.continue_button)
        Screen.type(root, "99999999")
        click(R.string.continue_button)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.error_validation_cep) in Screen.texts(root))
        Screen.type(root, "01302000")
        click(R.string.continue_button)
        assertTrue(Screen.texts(root).toString(), "Rua da Consolação" in Screen.texts(root))
        giveNumberAndPassword("maria2026")

        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.password_update_success_title) in Screen.texts(root))
    }
}
