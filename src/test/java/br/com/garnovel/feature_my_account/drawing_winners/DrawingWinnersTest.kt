package br.com.garnovel.feature_my_account.drawing_winners

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import com.artech.eaplic.garnovel.R
import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Job 12: last month's prize draw winners, as the app's server lists them. */
class DrawingWinnersTest : AppTestBase() {
    /** The screen asks for last month's draws by the device's clock: the server's winners are moved into that month. */
    @Before
    fun moveWinners() = TestServer.startWith { data ->
        val lastMonth = LocalDate.now().minusMonths(1).withDayOfMonth(28).toString()
        data.getAsJsonArray("ganhadores").forEach { it.asJsonObject.addProperty("dataSorteio", lastMonth) }
    }

    @Test
    fun winnersShowTheServersWinnersOfLastMonth() {
        openSignedIn(R.string.deep_link_prize_draw_uri)

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("João P.", "Carla M.")))
    }
}
