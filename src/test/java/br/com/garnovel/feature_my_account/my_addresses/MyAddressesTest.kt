package br.com.garnovel.feature_my_account.my_addresses

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * Job 5: my addresses of the signed-in customer, read from the server: an address added by its CEP (with number,
 * nickname and phone) is listed; an address edited shows its own data and keeps the change; the address chosen as main
 * stays, and another one can then be deleted (the server refuses to delete the main one).
 */
class MyAddressesTest : AppTestBase() {
    private fun confirmAndConclude() {
        click(R.string.continue_button)
        click(R.string.confirm_address)
        click(R.string.conclude)
    }

    @Test
    fun anAddressIsAddedByItsCepEditedMadeMainAndAnotherIsDeleted() {
        signInThroughTheApp()
        click(R.string.account_see_all_options)
        click(R.string.my_address)
        click(R.string.my_addresses_add_address)
        Screen.type(root, "80010000")
        click(R.string.continue_button)
        Screen.type(root, "77", activity.getString(R.string.number_address_hint))
        Screen.type(root, "Casa da avó", activity.getString(R.string.address_name))
        Screen.type(root, "41999998888", activity.getString(R.string.phone_for_contact))
        confirmAndConclude()
        val added = activity.getString(R.string.my_addresses_address_no_complement, "Rua XV de Novembro", "77")
        assertTrue(Screen.texts(root).toString(), Screen.texts(root).containsAll(listOf("Casa da avó", added)))

        Screen.clickAfter(root, activity.getString(R.string.my_addresses_cep, "01302000"))
        val form = Screen.texts(root)
        assertTrue(form.toString(), form.containsAll(listOf("Trabalho", "01302000", "250", "1133334444")))
        Screen.type(root, "300", activity.getString(R.string.number_hint))
        confirmAndConclude()

        Screen.click(root, "Trabalho")
        Screen.clickAfter(root, "Casa")
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.delete_address_confirm_button_text))

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), activity.getString(R.string.my_addresses_address_no_complement, "Rua da Consolação", "300") in texts)
        assertTrue(texts.toString(), "Casa da avó" in texts)
        assertFalse(texts.toString(), "Casa" in texts)
    }
}
