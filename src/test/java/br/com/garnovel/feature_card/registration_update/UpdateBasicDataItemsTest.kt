package br.com.garnovel.feature_card.registration_update

import androidx.core.os.bundleOf
import app.registration.model.RegistrationBasicData
import app.registration.model.RegistrationData
import app.registration.model.ValidationLevel
import app.repository.SettingsStore
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_card.CardSession
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** Job 27: changing the basic data opens the form filled from the registration data, and the server takes it. */
class UpdateBasicDataItemsTest : AppTestBase() {
    @Test
    fun theBasicDataAreChangedFromTheFilledForm() {
        // The registration update opens from the home banner or the card session while flag_atualizacao_cadastral is
        // on; the app's defaults keep it off.
        val navController = CardSession.openCardHomeThroughTheApp(this).apply { navigate(R.id.user_registration_update_navigation) }
        // The level the update-your-data check keeps: the basic data alone, with no facial biometrics after them.
        GlobalContext.get().get<SettingsStore>().putInt(ValidationLevel.ONLY_BASIC_DATA.code, "br.com.garnovel.LiveLastZenreRixCompeting")
        val basicData = RegistrationBasicData(1500.0, "Autônomo", "Enfermeira", "prof-2", "Ensino médio")
        // At the registration update's basic data step.
        navController.navigate(
            R.id.updateRegistrationBasicData,
            bundleOf("argRegistrationUpdateData" to Gson().toJson(RegistrationData(null, null, null, basicData, false)))
        )
        click(R.string.basic_data_negative_button)
        assertEquals(R.id.updateRegistrationBasicDataInfo, navController.currentDestination?.id)
        val texts = Screen.texts(root)
        assertTrue(texts.toString(), listOf("Enfermeira", "Autônomo", "Ensino Médio").all { it in texts })

        click(R.string.continue_button)
        assertEquals(R.id.updateRegistrationSuccessFragment, navController.currentDestination?.id)
    }
}
