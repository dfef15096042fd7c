package br.com.garnovel.feature_card.payment.pay_with_bank

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card.CardSession
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 22: paying the invoice with one's bank goes through the onboarding to the banks the server offers, a chosen
 * bank's summary and its authorization at the bank's page; the bank sends the customer back to the app's address,
 * whose payment status follows what the server answers: refused, waiting (which can be cancelled), or paid.
 */
class PayWithBankTest : AppTestBase() {
    /** From the card home to the bank's page; the bank then sends the customer back with [answer]. The status's screen. */
    private fun payAtTheBank(answer: String): View {
        CardSession.openCardHomeThroughTheApp(this)
        Screen.click(root, "Pay invoice button text")
        Screen.click(root, "Statement pay with your bank")
        Screen.click(root, "Pay with your bank onboarding button")
        val banks = Screen.texts(root).joinToString("|")
        // The banks of stubs/server/data.json.
        assertTrue(banks, banks.contains("Banco Azul") && banks.contains("Banco Verde"))

        Screen.click(root, "Banco Azul")
        val summary = Screen.texts(root).joinToString("|")
        // The server's payment consent for what the overdue invoice owes.
        assertTrue(summary, summary.contains("Pay with bank summary title") && summary.contains("288,90"))
        Screen.click(root, "Continue payment button text")
        Screen.click(root, "Pay with bank authorization button")
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith("https://banco-1.example/autorizar"))

        // The bank's page opens the app's address, which AppActivity routes to the payment's status.
        val back = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.garnovel.com.br/opbconsentimento$answer")))
        Screen.settle()
        return launch(shadowOf(back.application).nextStartedActivity).window.decorView
    }

    /**
     * The status's closing button goes back to the invoice's payment, under the status since the bank's return: it
     * shows the invoice as the card home handed it.
     */
    private fun closeToTheInvoicesPayment(status: View, invoice: String = "Late invoice|R$\u00a0288,90") {
        Screen.click(status, "Pay with bank status confirmed button")
        val payment = Screen.texts(status).joinToString("|")
        assertTrue(payment, payment.contains("Statement pay with your bank") && payment.contains(invoice))
    }

    @Test
    fun aPaymentTheBankRefusesIsShownAsNotMade() {
        val status = payAtTheBank("?state=s1&error=access_denied")
        assertTrue(Screen.texts(status).toString(), "Pay with bank status title payment not made" in Screen.texts(status))
        // Not made is no scheduled payment.
        assertTrue(Screen.texts(status).toString(), "Pay with bank status subtitle scheduled" !in Screen.texts(status))
        closeToTheInvoicesPayment(status)
        // Its payment slip is for the same value.
        Screen.click(status, "Statement pay with payment slip")
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, "Payment method bottom sheet ghost button text")
        val slip = Screen.texts(status).joinToString("|")
        assertTrue(slip, slip.contains("Total price") && slip.contains("R$\u00a0288,90"))

        // A push after the bank's return still routes: the invoice's takes the signed-in customer to the card home.
        val push = launch(Intent(Intent.ACTION_MAIN).putExtra("destination", "invoice"))
        val card = launch(shadowOf(push.application).nextStartedActivity).window.decorView
        assertTrue(Screen.texts(card).toString(), "Pay invoice button text" in Screen.texts(card))
    }

    @Test
    fun aPaymentLeftWaitingAtTheBankCanBeCancelled() {
        val status = payAtTheBank("")
        val pending = Screen.texts(status).joinToString("|")
        assertTrue(pending, pending.contains("Pay with bank status title pending") && pending.contains("288,90"))

        Screen.click(status, "Pay with bank status cancel payment button")
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, "Cancel payment bottom sheet button")
        assertTrue(Screen.texts(status).toString(), "Cancel payment title" in Screen.texts(status))

        // Understood goes back to the card home.
        Screen.click(status, "Understood")
        assertTrue(Screen.texts(status).toString(), "Pay invoice button text" in Screen.texts(status))
    }

    @Test
    fun aPaymentTheBankAuthorizesIsProcessedThenPaid() {
        // A server of its own: the payment settles the invoice that the other cases pay.
        TestServer.startWith { }
        val status = payAtTheBank("?state=s1&code=c0d1g0")
        assertTrue(Screen.texts(status).toString(), "Pay with bank status title processing payment" in Screen.texts(status))

        // After its countdown the status offers to read the payment again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        Screen.click(status, "Pay with bank status timer zero button")
        val paid = Screen.texts(status).joinToString("|")
        assertTrue(paid, paid.contains("Pay with bank status title confirmed") && paid.contains("288,90"))
        // The statement shows the invoice as the card home does after the payment.
        closeToTheInvoicesPayment(status, "Open invoice|R$\u00a0479,80")
    }
}
