package br.com.garnovel.feature_card.card_management

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_card.CardSession
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 20: the card home of a signed-in customer and my card, with the data of the app's server (stubs/server/data.json). */
class CardHomeTest : AppTestBase() {
    @Test
    fun cardHomeShowsTheOverdueInvoiceAndTheLimitThenMyCardItsDays() {
        CardSession.openCardHome(activity)

        val home = Screen.texts(root).joinToString("|")
        // December's invoice owes R$ 288,90 after its partial payment; R$ 768,70 of the R$ 2.500 limit is in use.
        assertTrue(home, home.contains("288,90") && home.contains("1.731,30"))

        Screen.click(root, "My card")
        val myCard = Screen.texts(root).joinToString("|")
        // The card's days of data.json: the best day to buy is the 2nd, the due day the 10th.
        assertTrue(myCard, myCard.contains("description: 2") && myCard.contains("description: 10"))
    }
}
