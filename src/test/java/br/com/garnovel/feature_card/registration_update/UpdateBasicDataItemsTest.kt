package br.com.garnovel.feature_card.registration_update

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_card.CardSession
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Job 27: the registration update confirms phone, e-mail and address, and the basic data are changed on the filled form. */
class UpdateBasicDataItemsTest : AppTestBase() {
    @Test
    fun theRegistrationDataAreConfirmedAndTheBasicDataChanged() {
        val navController = CardSession.openRegistrationUpdate(this)
        click(R.string.is_my_phone_positive_button)
        click(R.string.continue_button)
        click(R.string.is_my_email_positive_button)
        click(R.string.continue_button)
        click(R.string.confirmAddress_positive_button)
        click(R.string.continue_button)

        // The form is filled from data.json's registration data; its income (4.500,00) falls in no salary range's
        // value, so the customer picks one.
        click(R.string.basic_data_negative_button)
        val form = Screen.texts(root)
        assertTrue(form.toString(), listOf("Assalariado", "Professora", "Superior Completo").all { it in form })
        Screen.click(root, activity.getString(R.string.hint_salary), outer = 1)
        val ranges = ShadowDialog.getLatestDialog().window!!.decorView
        Screen.click(ranges, "R$\u00a03.000,01 a R$\u00a06.000,00")
        Screen.click(ranges, activity.getString(R.string.bottom_sheet_button_text))
        click(R.string.continue_button)

        assertEquals(R.id.updateRegistrationSuccessFragment, navController.currentDestination?.id)
    }
}
