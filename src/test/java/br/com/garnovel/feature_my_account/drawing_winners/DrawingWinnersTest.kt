package br.com.garnovel.feature_my_account.drawing_winners

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import com.artech.eaplic.garnovel.R
import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Job 12: the my-account home's drawing winners option lists last month's winners with their lucky numbers, as the app's server gives them. */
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
    }
}
