package br.com.garnovel.feature_my_account.home

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 3: the my-account home of the signed-in customer, with the last orders of the app's server. */
class MyAccountHomeTest : AppTestBase() {
    @Test
    fun homeShowsTheCustomersLastOrdersFromTheServer() {
        openSignedIn(R.string.deep_link_my_account_home_uri)
        Screen.settle()

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("05 dez", "Fone de ouvido")))
    }
}
