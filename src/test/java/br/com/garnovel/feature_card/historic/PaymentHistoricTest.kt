package br.com.garnovel.feature_card.historic

import android.content.Intent
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card.CardSession
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 23: the payment history, from the card home, with the payments of the app's server (stubs/server/data.json). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class PaymentHistoricTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun paymentHistoryShowsEachMonthsPayments() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        CardSession.openCardHome(activity)

        Screen.click(activity.window.decorView, "Payment history")

        val texts = Screen.texts(activity.window.decorView).joinToString("|")
        // November was paid in full (R$ 519,40); December in part (R$ 300,00).
        val f = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PaymentHistoricFragment>().firstOrNull()
        val st = f?.viewModel?.listState?.value
        assertTrue(texts + " / " + st?.status + " " + st?.error?.stackTraceToString()?.take(3000) + " filter=" + f?.viewModel?.filterState?.value?.status + " sel=" + f?.viewModel?.selectionState?.value?.status, texts.contains("519,40") && texts.contains("300,00"))
    }
}
