package br.com.garnovel.feature_card.change_due_date

import android.content.Intent
import android.net.Uri
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card.CardSession
import com.artech.eaplic.garnovel.R
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 25: the customer picks one of the server's due days, sees the next due dates and changes the due day. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class DueDateCalendarTest {

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun customerChangesTheDueDayToTheFifteenth() {
        // The due day changes only while nothing is overdue: December's invoice is paid in full here.
        TestServer.startWith { data ->
            data.getAsJsonObject("cartao").getAsJsonArray("pagamentos")
                .add(JsonParser.parseString("""{"mesFatura": "2026-12", "dataPagamento": "2026-12-10", "valor": 288.9}"""))
        }
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        CardSession.openCardTab(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_due_date_uri)))

        val days = Screen.texts(activity.window.decorView)
        // data.json's due days: 5, 10, 15 and 20.
        assertTrue(days.toString(), days.containsAll(listOf("5", "15", "20")))

        Screen.click(activity.window.decorView, "15")
        Screen.click(activity.window.decorView, activity.getString(R.string.button_continue))
        val dates = Screen.texts(activity.window.decorView)
        // Today is 2026-12-16 on the server: the next due dates run from 15 January to 15 March.
        assertTrue(dates.toString(), dates.containsAll(listOf("15/01", "15/03")))

        Screen.click(activity.window.decorView, activity.getString(R.string.change_due_date_confirm_change))
        val done = Screen.texts(activity.window.decorView)
        assertTrue(done.toString(), done.contains(activity.getString(R.string.success_due_date_title)))
    }
}
