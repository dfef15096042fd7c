package br.com.garnovel.feature_my_account.my_profile

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 4: my profile of the signed-in customer, opened from all the my-account options, shows its data from the server,
 * and leads to the e-mail register (a malformed e-mail stops at its check, before any code is sent), the phone update
 * and through about my account to the account deletion.
 */
class MyProfileTest : AppTestBase() {
    @Test
    fun myProfileShowsTheCustomersDataAndLeadsToEmailPhoneAndDeletion() {
        signInThroughTheApp()
        click(R.string.account_see_all_options)
        click(R.string.basic_data)

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Ana", activity.getString(R.string.cep_label_my_profile, "01310100"), "Avenida Paulista, 1000")))

        click(R.string.change_email)
        Screen.type(root, "ana.souza.example.com", activity.getString(R.string.email_regisiter_input_text_hint))
        assertTrue(Screen.texts(root).toString(), "E-mail incorreto" in Screen.texts(root))
        assertThrows(IllegalStateException::class.java) { click(R.string.continue_button) }
        activity.onBackPressedDispatcher.onBackPressed()

        click(R.string.change_number)
        assertEquals(R.id.updateNumberFragment, SignedIn.navController(activity).currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()

        click(R.string.access)
        click(R.string.delete_account_description)
        val deletion = Screen.texts(root)
        assertTrue(deletion.toString(), deletion.contains(activity.getString(R.string.delete_account_information_first)))
    }
}
