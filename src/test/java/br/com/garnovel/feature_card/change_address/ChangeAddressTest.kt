package br.com.garnovel.feature_card.change_address

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 26: the customer gives a CEP (an incomplete one and one the server doesn't know first, each with its message), finds
 * its street on the server, adds the number and confirms the card's new address.
 */
class ChangeAddressTest : AppTestBase() {
    @Test
    fun customerChangesTheCardAddressByCep() {
        signInThroughTheApp()
        // The home's quick action "basic data" opens my profile, whose "change address" opens the CEP step.
        click(R.string.basic_data)
        click(R.string.change_address)

        // A CEP without its hyphen is not complete yet: no message under the field (the CEP itself was shown there).
        Screen.type(root, "01310100")
        assertEquals(Screen.texts(root).toString(), 1, Screen.texts(root).count { it == "01310100" })
        // One the server doesn't know: the CEP's message.
        Screen.type(root, "12345-678")
        click(R.string.continue_button)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.error_validation_cep) in Screen.texts(root))

        Screen.type(root, "01310-100")
        click(R.string.continue_button)
        // data.json's CEP 01310100 is the Avenida Paulista, in São Paulo.
        val form = Screen.texts(root)
        assertTrue(form.toString(), form.contains("Avenida Paulista"))

        Screen.type(root, "1578", activity.getString(R.string.number_hint))
        click(R.string.continue_button)
        click(R.string.confirm_address)
        val done = Screen.texts(root)
        assertTrue(done.toString(), done.contains(activity.getString(R.string.success_address_change_description)))
    }

    @Test
    fun customerTypesTheNeighborhoodThatTheCepLacks() {
        // A CEP whose address has no neighborhood: the customer types it, after the number.
        TestServer.startWith { data -> data.getAsJsonArray("ceps")[0].asJsonObject.addProperty("bairro", "") }
        signInThroughTheApp()
        click(R.string.basic_data)
        click(R.string.change_address)
        Screen.type(root, "01310-100")
        click(R.string.continue_button)

        Screen.type(root, "1578", activity.getString(R.string.number_hint))
        Screen.type(root, "Bela Vista", activity.getString(R.string.neighborhood_hint))
        click(R.string.continue_button)
        click(R.string.confirm_address)
        val done = Screen.texts(root)
        assertTrue(done.toString(), done.contains(activity.getString(R.string.success_address_change_description)))
    }
}
