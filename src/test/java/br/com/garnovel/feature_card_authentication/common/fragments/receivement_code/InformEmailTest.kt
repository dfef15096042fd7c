package br.com.garnovel.feature_card_authentication.common.fragments.receivement_code

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card.CardSession
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 27: in the registration update, not my e-mail opens the e-mail form, whose new address is confirmed by its code. */
class InformEmailTest : AppTestBase() {
    @Test
    fun theNewEmailIsConfirmedByItsCode() {
        val navController = CardSession.openRegistrationUpdate(this)
        click(R.string.is_my_phone_positive_button)
        click(R.string.continue_button)
        click(R.string.is_my_email_negative_button)
        assertEquals(R.id.InformEmail, navController.currentDestination?.id)
        // The e-mail form is handed the registration data marked as changing its e-mail.
        val handed = navController.currentBackStackEntry?.arguments?.getString("argRegistrationUpdateData").orEmpty()
        assertTrue(handed, "\"hasChangedEmail\":true" in handed)

        Screen.type(root, "ana.nova@example.com")
        click(R.string.continue_button)
        assertTrue(Screen.texts(root).toString(), "ana.nova@example.com" in Screen.texts(root))
        // Back at the form, the same address goes on again while its code's timer runs: the code sent confirms it.
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.settle(root)
        assertEquals(R.id.InformEmail, navController.currentDestination?.id)
        click(R.string.continue_button)
        assertTrue(Screen.texts(root).toString(), "ana.nova@example.com" in Screen.texts(root))
        Screen.type(root, TestServer.lastCode())
        click(R.string.continue_button)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.email_registered) in Screen.texts(root))
    }
}
