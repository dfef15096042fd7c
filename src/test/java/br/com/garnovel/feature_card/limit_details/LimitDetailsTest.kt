package br.com.garnovel.feature_card.limit_details

import android.net.Uri
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_card.CardSession
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 24: the limit details of the signed-in customer, with the limit of the app's server. */
class LimitDetailsTest : AppTestBase() {
    @Test
    fun detailsShowTheTotalUsedAndAvailableLimit() {
        CardSession.openCardTab(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_limit_uri)))

        val texts = Screen.texts(root).joinToString("|")
        // R$ 768,70 of the R$ 2.500 limit is in use (data.json's open invoices).
        assertTrue(texts, texts.contains("2.500,00") && texts.contains("768,70") && texts.contains("1.731,30"))
    }
}
