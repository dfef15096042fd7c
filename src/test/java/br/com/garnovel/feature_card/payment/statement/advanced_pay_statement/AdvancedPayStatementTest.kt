package br.com.garnovel.feature_card.payment.statement.advanced_pay_statement

import android.content.Intent
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card.CardSession
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 21: with no invoice late, the extract offers to anticipate the open invoice; the chosen months' summary opens
 * the advanced statement, whose payment slip is the invoice's document to share.
 */
class AdvancedPayStatementTest : AppTestBase() {
    @Test
    fun anticipatingTheOpenInvoiceOpensTheAdvancedStatementAndItsPaymentSlip() {
        // December's invoice paid in full (its R$ 588,90): only January's, R$ 479,80, is owed and not yet closed.
        TestServer.startWith { data ->
            data.getAsJsonObject("cartao").getAsJsonArray("pagamentos")[1].asJsonObject.addProperty("valor", 588.9)
        }
        CardSession.openCardHomeThroughTheApp(this)

        click(R.string.see_extract)
        click(R.string.extract_advance_payment)
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.understood))
        click(R.string.anticipate_select_button_text)
        click(R.string.continue_button)
        val statement = Screen.texts(root).joinToString("|")
        assertTrue(statement, statement.contains("Statement choose payment option") && statement.contains("479,80"))

        Screen.click(root, "Statement pay with payment slip")
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, "Payment method bottom sheet ghost button text")
        click(R.string.share)
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://boleto.garnovel.example/2027-01.pdf", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
