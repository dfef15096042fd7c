package br.com.garnovel.feature_card.update_number

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 27: a new phone number typed in its mask is sent to the server, and the SMS code it sent confirms it. */
class UpdateNumberTest : AppTestBase() {
    @Test
    fun aNewNumberConfirmedByItsCodeIsRegistered() {
        signInThroughTheApp()
        // The home's quick action "basic data" opens my profile, whose "change number" opens the phone update.
        click(R.string.basic_data)
        click(R.string.change_number)
        val navController = SignedIn.navController(activity)

        Screen.type(root, "41988887777")
        click(R.string.continue_button)
        assertEquals(R.id.confirmPhoneNumberFragment, navController.currentDestination?.id)

        Screen.type(root, TestServer.lastCode())
        click(R.string.continue_button)
        assertEquals(R.id.successfulUpdatedFragment, navController.currentDestination?.id)
    }
}
