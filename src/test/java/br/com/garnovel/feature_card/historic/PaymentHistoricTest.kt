package br.com.garnovel.feature_card.historic

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_card.CardSession
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 23: the payment history of the signed-in customer, from the card home, with the payments of the app's server, and a month's extract. */
class PaymentHistoricTest : AppTestBase() {
    @Test
    fun historyShowsThePaymentsOfTheNewestYearAndAPaymentsExtract() {
        CardSession.openCardHomeThroughTheApp(this)
        click(R.string.card_home_payment_historic)

        val texts = Screen.texts(root).joinToString("|")
        // data.json: R$ 519,40 paid on the November invoice, R$ 300,00 on December's.
        assertTrue(texts, texts.contains("519,40") && texts.contains("300,00"))

        // November's extract: the purchases of its invoice, paid.
        click(R.string.see_extract)
        val extract = Screen.texts(root).joinToString("|")
        assertTrue(extract, extract.lowercase().contains("geladeira frost free") && extract.lowercase().contains("jogo de panelas"))
    }
}
