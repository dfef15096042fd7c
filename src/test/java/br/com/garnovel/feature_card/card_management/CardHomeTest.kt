package br.com.garnovel.feature_card.card_management

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_card.CardSession
import br.com.garnovel.feature_my_account.SignedIn
import app.data.source.FeatureToggleDataSource
import com.artech.eaplic.garnovel.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** Job 20: the card home of a signed-in customer and my card, with the data of the app's server (stubs/server/data.json). */
class CardHomeTest : AppTestBase() {
    @Test
    fun cardHomeGreetsTheCustomerThenMyCardItsDaysTheBestDaysAnswerAndWhyTheDueDayStays() {
        CardSession.openCardHomeThroughTheApp(this)

        val home = Screen.texts(root).joinToString("|")
        // December's invoice owes R$ 288,90 after its partial payment; R$ 768,70 of the R$ 2.500 limit is in use.
        assertTrue(home, home.contains("288,90") && home.contains("1.731,30"))
        // The home greets the customer signed in on the card (data.json's Ana).
        assertTrue(home, home.contains(activity.getString(R.string.card_home_greeting, "Ana")))
        // The server's QR code and Pix statuses, fetched for the home, are kept on the device for the next hour.
        val toggles = runBlocking(Dispatchers.IO) { GlobalContext.get().get<FeatureToggleDataSource>().observeAll().first() }
        assertEquals(toggles.toString(), 1, toggles.size)

        Screen.click(root, "My card")
        val myCard = Screen.texts(root).joinToString("|")
        // The card's days of data.json: the best day to buy is the 2nd, the due day the 10th; the header holds her name.
        assertTrue(myCard, myCard.contains("description: 2") && myCard.contains("description: 10") && myCard.contains("|Ana|"))

        // The best day to buy opens its answer (the FAQ's question 36), then back to my card.
        click(R.string.my_card_best_day_to_buy_title)
        assertTrue(Screen.texts(root).toString(), Screen.texts(root).any { it.startsWith("É o dia em que a fatura fecha") })
        activity.onBackPressedDispatcher.onBackPressed()

        // With December overdue, the server's check refuses the change: the warning tells why.
        click(R.string.my_card_expiration_day_title)
        assertEquals(R.id.dueDateWarmingFragment, SignedIn.navController(activity).currentDestination?.id)
        assertTrue(activity.getString(R.string.change_due_date_warning) in Screen.texts(root))
    }
}
