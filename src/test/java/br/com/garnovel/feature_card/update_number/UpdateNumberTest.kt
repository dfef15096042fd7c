package br.com.garnovel.feature_card.update_number

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_card.CardSession
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 27: a new phone number typed in its mask is sent to the server, which asks for its SMS code. */
class UpdateNumberTest : AppTestBase() {
    @Test
    fun aNewNumberLeadsToItsCodeConfirmation() {
        // The registration update opens from the home banner or the card session while flag_atualizacao_cadastral is
        // on; the app's defaults keep it off.
        val navController = CardSession.openCardHomeThroughTheApp(this).apply { navigate(R.id.user_registration_update_navigation) }
        navController.navigate(R.id.action_confirmPhoneNumberFragment_to_updateNumberFragment)
        Screen.settle()

        Screen.type(root, "41988887777")
        click(R.string.continue_button)

        assertEquals(R.id.confirmPhoneNumberFragment, navController.currentDestination?.id)
        assertEquals(R.id.updateNumberFragment, navController.previousBackStackEntry?.destination?.id)
    }
}
