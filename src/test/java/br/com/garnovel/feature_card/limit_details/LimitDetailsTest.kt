package br.com.garnovel.feature_card.limit_details

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_card.CardSession
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 24: the limit details of the signed-in customer, from the card home, with the limit of the app's server, and their help. */
class LimitDetailsTest : AppTestBase() {
    @Test
    fun detailsShowTheTotalUsedAndAvailableLimitAndLeadToTheTipsToIncreaseIt() {
        CardSession.openCardHomeThroughTheApp(this)
        click(R.string.card_home_limit_details)

        val texts = Screen.texts(root).joinToString("|")
        // R$ 768,70 of the R$ 2.500 limit is in use (data.json's open invoices).
        assertTrue(texts, texts.contains("2.500,00") && texts.contains("768,70") && texts.contains("1.731,30"))

        click(R.string.know_more)
        click(R.string.tips_to_increase_limit)
        val help = Screen.texts(root)
        assertTrue(help.toString(), activity.getString(R.string.limit_help_title_1) in help)
    }
}
