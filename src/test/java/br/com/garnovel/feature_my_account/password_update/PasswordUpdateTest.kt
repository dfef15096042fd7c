package br.com.garnovel.feature_my_account.password_update

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 16: a customer of the shop's site (the server's siteCustomers) accesses the my-account tab by CPF and is told
 * that the password must be updated; with no e-mail on the site it confirms the site password and goes on to the
 * phone number, then gives name and birthday, CEP, address and a new digital password and sees the update succeed.
 */
class PasswordUpdateTest : AppTestBase() {
    @Test
    fun aSiteCustomerWithNoEmailUpdatesThePasswordThroughSitePasswordPhoneDataAndDigitalPassword() {
        click(R.string.login_unico_access)
        Screen.type(root, "11144477735")
        click(R.string.continue_button)
        assertTrue(activity.getString(R.string.password_update_necessary) in Screen.texts(root))
        click(R.string.password_update)
        assertTrue(activity.getString(R.string.site_password_title) in Screen.texts(root))
        Screen.type(root, "135790", activity.getString(R.string.password_for_app))
        click(R.string.continue_button)
        confirmPhone()
        assertTrue(activity.getString(R.string.inform_name_and_birthday) in Screen.texts(root))
        Screen.type(root, "João Lima", activity.getString(R.string.hint_full_name))
        Screen.type(root, "20051990", activity.getString(R.string.hint_birthday))
        click(R.string.continue_button)
        giveCep()
        giveNumberAndPassword("abc123")

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), activity.getString(R.string.password_update_success_title) in texts)
    }
}
