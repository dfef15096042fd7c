package br.com.garnovel.feature_card.update_email

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 27: a new e-mail typed in the e-mail register, confirmed with the code the server sent, is registered. */
class UpdateEmailTest : AppTestBase() {
    @Test
    fun aNewEmailConfirmedByItsCodeIsRegistered() {
        signInThroughTheApp()
        // The home's quick action "basic data" opens my profile, whose "change e-mail" opens the e-mail register.
        click(R.string.basic_data)
        click(R.string.change_email)
        val navController = SignedIn.navController(activity)

        Screen.type(root, "ana.nova@example.com")
        click(R.string.continue_button)

        assertEquals(R.id.confirmEmailFragment, navController.currentDestination?.id)

        Screen.type(root, TestServer.lastCode())
        click(R.string.continue_button)

        assertEquals(R.id.successfulUpdatedFragment, navController.currentDestination?.id)
    }
}
