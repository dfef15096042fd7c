package br.com.garnovel.feature_my_account.drawing_winners

import android.content.Intent
import android.net.Uri
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 12: last month's prize draw winners, as the app's server lists them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class DrawingWinnersTest {

    /** The screen asks for last month's draws by the device's clock: the server's winners are moved into that month. */
    @Before
    fun startServer() = TestServer.startWith { data ->
        val lastMonth = LocalDate.now().minusMonths(1).withDayOfMonth(28).toString()
        data.getAsJsonArray("ganhadores").forEach { it.asJsonObject.addProperty("dataSorteio", lastMonth) }
    }

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun winnersShowTheServersWinnersOfLastMonth() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        SignedIn.start()

        SignedIn.navController(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_prize_draw_uri)))

        val texts = Screen.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("João P.", "Carla M.")))
    }
}
