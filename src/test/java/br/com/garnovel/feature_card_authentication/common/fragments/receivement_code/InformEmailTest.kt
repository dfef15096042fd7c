package br.com.garnovel.feature_card_authentication.common.fragments.receivement_code

import androidx.core.os.bundleOf
import app.registration.model.RegistrationData
import app.registration.model.RegistrationEmailData
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card.CardSession
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 27: the registration update's change of e-mail opens the e-mail form, whose continue has a code sent to the new address, which its code step confirms. */
class InformEmailTest : AppTestBase() {
    @Test
    fun theNewEmailGetsItsCodeStep() {
        // The registration update opens from the home banner or the card session while flag_atualizacao_cadastral is
        // on; the app's defaults keep it off.
        val navController = CardSession.openCardHomeThroughTheApp(this).apply { navigate(R.id.user_registration_update_navigation) }
        // At the registration update's is-my-e-mail step.
        val data = RegistrationData(null, RegistrationEmailData("ana@example.com", true), null, null, false)
        navController.navigate(R.id.updateRegistrationIsMyEmail, bundleOf("argRegistrationUpdateData" to Gson().toJson(data)))
        click(R.string.is_my_email_negative_button)
        assertEquals(R.id.InformEmail, navController.currentDestination?.id)

        Screen.type(root, "ana.nova@example.com")
        click(R.string.continue_button)
        assertEquals(R.id.confirmEmail, navController.currentDestination?.id)
        assertEquals("ana.nova@example.com", navController.currentBackStackEntry?.arguments?.getString("argEmail"))
        Screen.type(root, TestServer.lastCode())
        click(R.string.continue_button)
        assertEquals(R.id.updateRegistrationItemSuccess, navController.currentDestination?.id)
    }
}
