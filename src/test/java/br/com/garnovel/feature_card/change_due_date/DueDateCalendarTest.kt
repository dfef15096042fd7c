package br.com.garnovel.feature_card.change_due_date

import android.os.Looper
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card.CardSession
import com.artech.eaplic.garnovel.R
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 25: from my card, the customer sees the onboarding, confirms with the card password (a wrong one first: the
 * server's refusal, which OK closes), picks a due day and changes it; back on my card, the new due day shows.
 */
class DueDateCalendarTest : AppTestBase() {
    @Test
    fun customerChangesTheDueDayToTheFifteenth() {
        // The due day changes only while nothing is overdue: December's invoice is paid in full here.
        TestServer.startWith { data ->
            data.getAsJsonObject("cartao").getAsJsonArray("pagamentos")
                .add(JsonParser.parseString("""{"mesFatura": "2026-12", "dataPagamento": "2026-12-10", "valor": 288.9}"""))
        }
        CardSession.openCardHomeThroughTheApp(this)
        Screen.click(root, "My card")
        click(R.string.my_card_expiration_day_title)
        click(R.string.onboarding_due_date_button)
        // The confirmation's closed-invoice text stands under the closed badge.
        val info = Screen.texts(root)
        assertEquals(info.toString(), activity.getString(R.string.pay_statement_closed_status),
            info[info.indexOf(activity.getString(R.string.change_due_date_info_closed_invoice)) - 1])
        click(R.string.button_continue)
        Screen.type(root, "2468")
        click(R.string.continue_button)
        val refusal = ShadowDialog.getLatestDialog()
        assertTrue(Screen.texts(refusal.window!!.decorView).toString(), "Senha incorreta." in Screen.texts(refusal.window!!.decorView))
        Screen.click(refusal.window!!.decorView, activity.getString(android.R.string.ok))
        assertFalse(refusal.isShowing)
        Screen.type(root, "1357")
        click(R.string.continue_button)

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
        // The success text's two parts, each once.
        assertEquals(done.toString(), 1, done.count { "New due day" in it })

        // Back on my card, the due day loads while the change's message lasts (6 s), then shows the new day.
        click(R.string.conclude)
        assertFalse(Screen.texts(root).toString(), Screen.texts(root).any { "expiration day description" in it })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(Screen.texts(root).toString(), Screen.texts(root).any { it.startsWith(activity.getString(R.string.my_card_expiration_day_description, 15)) })
    }
}
