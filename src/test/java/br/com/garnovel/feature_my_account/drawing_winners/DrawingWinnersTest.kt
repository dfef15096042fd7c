package br.com.garnovel.feature_my_account.drawing_winners

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import com.artech.eaplic.garnovel.R
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * Job 12: the my-account home's drawing winners option lists last month's winners with their lucky numbers, as the app's
 * server gives them; a month without winners, picked in the month picker, shows its empty message.
 */
class DrawingWinnersTest : AppTestBase() {
    /** The screen asks for last month's draws by the device's clock: the server's winners are moved into that month. */
    @Before
    fun moveWinners() = TestServer.startWith { data ->
        val lastMonth = LocalDate.now().minusMonths(1).withDayOfMonth(28).toString()
        data.getAsJsonArray("ganhadores").forEach { it.asJsonObject.addProperty("dataSorteio", lastMonth) }
    }

    @Test
    fun winnersShowTheServersWinnersOfLastMonth() {
        activity
        signInThroughTheApp()

        click(R.string.drawing_winners)

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("12345", "João P.", "67890", "Carla M.")))

        // The month before, picked in the month picker, had no winners: its empty message shows.
        val before = LocalDate.now().minusMonths(2)
        val name = activity.getString(activity.resources.getIdentifier(
            "month_date_picker_" + before.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH).lowercase(), "string", activity.packageName))
        Screen.click(root, texts.first { it.endsWith(" " + LocalDate.now().minusMonths(1).year) })
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, "$name ${before.year}")
        val empty = Screen.texts(root)
        assertTrue(empty.toString(), activity.getString(R.string.drawing_winners_empty) in empty && "12345" !in empty)
    }
}
