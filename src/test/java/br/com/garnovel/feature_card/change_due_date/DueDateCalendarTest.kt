package br.com.garnovel.feature_card.change_due_date

import android.net.Uri
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card.CardSession
import com.artech.eaplic.garnovel.R
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 25: the customer picks one of the server's due days, sees the next due dates and changes the due day. */
class DueDateCalendarTest : AppTestBase() {
    @Test
    fun customerChangesTheDueDayToTheFifteenth() {
        // The due day changes only while nothing is overdue: December's invoice is paid in full here.
        TestServer.startWith { data ->
            data.getAsJsonObject("cartao").getAsJsonArray("pagamentos")
                .add(JsonParser.parseString("""{"mesFatura": "2026-12", "dataPagamento": "2026-12-10", "valor": 288.9}"""))
        }
        CardSession.openCardTab(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_due_date_uri)))

        val days = Screen.texts(root)
        // data.json's due days: 5, 10, 15 and 20.
        assertTrue(days.toString(), days.containsAll(listOf("5", "15", "20")))

        Screen.click(root, "15")
        click(R.string.button_continue)
        val dates = Screen.texts(root)
        // Today is 2026-12-16 on the server: the next due dates run from 15 January to 15 March.
        assertTrue(dates.toString(), dates.containsAll(listOf("15/01", "15/03")))

        click(R.string.change_due_date_confirm_change)
        val done = Screen.texts(root)
        assertTrue(done.toString(), done.contains(activity.getString(R.string.success_due_date_title)))
    }
}
