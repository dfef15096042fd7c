package br.com.garnovel.feature_card.extract

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_card.CardSession
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 23: the extract opens from the card home on the current invoice, with its entries from the app's server; the
 * month tabs show the other invoices (a late one with what it still owes), and a purchase its details.
 */
class ExtractTest : AppTestBase() {
    @Test
    fun extractShowsEachMonthsInvoiceAndAPurchasesDetails() {
        CardSession.openCardHomeThroughTheApp(this)

        click(R.string.see_extract)
        val extract = Screen.texts(root).joinToString("|")
        // data.json: January 2027's invoice (the current one) holds the headphones bought on 2026-12-05.
        assertTrue(extract, extract.lowercase().contains("fone de ouvido") && extract.contains("479,80"))

        // November, two tabs away: the pager goes all the way there, past December.
        Screen.click(root, "novembro")
        val november = Screen.texts(root).joinToString("|")
        assertTrue(november, november.contains("Jogo De Panelas") && !november.contains("Late invoice"))

        // December's invoice is late: R$ 588,90, of which R$ 288,90 is still owed.
        Screen.click(root, "dezembro")
        val december = Screen.texts(root).joinToString("|")
        assertTrue(december, december.contains("Late invoice") && december.contains("588,90") && december.contains("Late amount: R$\u00a0288,90"))

        // November's pans, bought at once: the store comes from the server's product detail.
        Screen.click(root, "novembro")
        Screen.click(root, "Jogo De Panelas")
        val details = Screen.texts(root).joinToString("|")
        assertTrue(details, details.contains(activity.getString(R.string.purchase_details)) && details.contains("Loja online"))
        assertTrue(details, details.contains("1x R$\u00a0129,50"))

        // The fridge on the same invoice is one of three installments of R$ 389,90: the purchase's price is their sum.
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.click(root, "Geladeira Frost Free 375l")
        val fridge = Screen.texts(root).joinToString("|")
        assertTrue(fridge, fridge.contains("3x R$\u00a0389,90") && fridge.contains("1.169,70"))
    }
}
