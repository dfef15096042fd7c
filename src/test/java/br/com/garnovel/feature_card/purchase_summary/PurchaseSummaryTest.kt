package br.com.garnovel.feature_card.purchase_summary

import android.content.Intent
import androidx.core.os.bundleOf
import app.card.purchase.CheckoutData
import app.card.purchase.Fee
import app.card.purchase.Installment
import app.card.purchase.Item
import app.card.purchase.Payment
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card.CardSession
import com.artech.eaplic.garnovel.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 23: the summary of a purchase read from a QR code, and its payment confirmation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class PurchaseSummaryTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun summaryListsThePurchaseAndConfirmingEndsOnTheFeedback() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // What the scanner hands on (the app's server answers no QR-code payment, so the confirmation fails).
        val data = CheckoutData(
            listOf(Item("fone de ouvido", "R$ 199,90", 1, null)), "qr-1", Payment(0, 211.9), "guid-1", 211.9,
            listOf(Installment(1, 211.9)), listOf(Fee("frete", 12.0)),
        )
        CardSession.openCardTab(activity).navigate(R.id.purchaseSummaryFragment, bundleOf("data_via_qr_code" to data))
        val root = activity.window.decorView

        val summary = Screen.texts(root).joinToString("|")
        assertTrue(summary, summary.contains("Fone De Ouvido") && summary.contains("Frete") && summary.contains("211,90"))

        Screen.click(root, activity.getString(R.string.confirm_payment_button_text))
        val feedback = Screen.texts(root).joinToString("|")
        assertTrue(feedback, feedback.contains(activity.getString(R.string.qr_code_feedback_negative_title)))
    }
}
