package br.com.garnovel.feature_card.extract

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_card.CardSession
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 23: the extract opens from the card home on the current invoice, with its entries from the app's server, and a purchase its details. */
class ExtractTest : AppTestBase() {
    @Test
    fun extractShowsTheCurrentInvoicesPurchases() {
        CardSession.openCardHome(activity)

        click(R.string.see_extract)
        val extract = Screen.texts(root).joinToString("|")
        // data.json: January 2027's invoice (the current one) holds the headphones bought on 2026-12-05.
        assertTrue(extract, extract.lowercase().contains("fone de ouvido"))

        // Its details: the store comes from the server's product detail.
        Screen.click(root, "Fone De Ouvido")
        val details = Screen.texts(root).joinToString("|")
        assertTrue(details, details.contains(activity.getString(R.string.purchase_details)) && details.contains("Loja online"))
    }
}
