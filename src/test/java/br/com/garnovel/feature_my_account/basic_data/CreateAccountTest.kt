package br.com.garnovel.feature_my_account.basic_data

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 2: create an account from the my-account tab: a CPF the server knows no account for, the benefits (accepted),
 * the basic data (name, birthday, a free e-mail), the phone number and its SMS code, the CEP and address, the digital
 * password: the server signs the account up and the account-created screen greets the customer by name.
 */
class CreateAccountTest : AppTestBase() {
    @Test
    fun aNewCustomerGivesTheDataAndThePasswordAndTheAccountIsCreated() {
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
    }
}
