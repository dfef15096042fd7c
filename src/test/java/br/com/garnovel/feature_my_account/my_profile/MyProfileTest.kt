package br.com.garnovel.feature_my_account.my_profile

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 4: my profile, opened from all the my-account options, shows the customer's data from the server, and
 * leads to the e-mail register, the phone update and through about my account to the account deletion.
 */
class MyProfileTest : AppTestBase() {
    @Test
    fun myProfileShowsTheCustomersDataFromTheServer() {
        openSignedIn(R.string.deep_link_my_account_home_uri)
        SignedIn.navController(activity).navigate(R.id.action_myAccountHomeFragment_to_myAccountHomeAllOptionsFragment)
        click(R.string.basic_data)

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Ana", activity.getString(R.string.cep_label_my_profile, "01310100"), "Avenida Paulista, 1000")))

        click(R.string.change_email)
        assertEquals(R.id.emailRegisterFragment, SignedIn.navController(activity).currentDestination?.id)
        SignedIn.navController(activity).popBackStack()

        click(R.string.change_number)
        assertEquals(R.id.updateNumberFragment, SignedIn.navController(activity).currentDestination?.id)
        SignedIn.navController(activity).popBackStack()

        click(R.string.access)
        click(R.string.delete_account_description)
        val deletion = Screen.texts(root)
        assertTrue(deletion.toString(), deletion.contains(activity.getString(R.string.delete_account_information_first)))
    }
}
