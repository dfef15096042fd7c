package br.com.garnovel.feature_card.payment.pay_with_bank

import androidx.core.os.bundleOf
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_card.CardSession
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * Job 22: paying the invoice with one's bank goes through the onboarding to the banks the server offers, a chosen
 * bank's summary and its authorization; the bank's answer leads to the payment's status, and a pending payment can be
 * cancelled.
 */
class PayWithBankTest : AppTestBase() {
    private fun toAuthorization() {
        CardSession.openCardHome(activity)
        Screen.click(root, "Pay invoice button text")
        Screen.click(root, "Statement pay with your bank")
        val onboarding = Screen.texts(root).joinToString("|")
        assertTrue(onboarding, onboarding.contains("Pay with your bank onboarding subtitle"))

        Screen.click(root, "Pay with your bank onboarding button")
        val banks = Screen.texts(root).joinToString("|")
        // The banks of stubs/server/data.json.
        assertTrue(banks, banks.contains("Banco Azul") && banks.contains("Banco Verde"))

        Screen.click(root, "Banco Azul")
        val summary = Screen.texts(root).joinToString("|")
        // The server's payment consent for what the overdue invoice owes.
        assertTrue(summary, summary.contains("Pay with bank summary title") && summary.contains("288,90"))

        Screen.click(root, "Continue payment button text")
        val authorization = Screen.texts(root).joinToString("|")
        assertTrue(authorization, authorization.contains("Pay with bank authorization title"))
    }

    /** The bank's link back to the app, as AppActivity routes garnovel.com.br/opbconsentimento to the status. */
    private fun backFromTheBank(query: String) {
        SignedIn.navController(activity).navigate(R.id.payWithBankStatusFragment,
            bundleOf("notificationKeyArgument" to "https://www.garnovel.com.br/opbconsentimento$query"))
    }

    @Test
    fun theBanksAuthorizationLeadsToThePaymentProcessingThenPaid() {
        toAuthorization()
        // Frames on the looper's clock: the status shimmers (an endless animation) until it is read again.
        ShadowChoreographer.setPaused(true)
        backFromTheBank("?state=autorizado&code=c0d1g0")
        assertTrue(Screen.texts(root).contains("Pay with bank status title processing payment"))

        // Back on the authorization screen, it asks for the payment again and, authorized, moves on to its status.
        activity.onBackPressedDispatcher.onBackPressed()
        val paid = Screen.texts(root).joinToString("|")
        assertTrue(paid, paid.contains("Pay with bank status title confirmed") && paid.contains("288,90"))
    }

    @Test
    fun aPaymentWaitingForTheBankCanBeCancelled() {
        toAuthorization()
        backFromTheBank("")
        val pending = Screen.texts(root).joinToString("|")
        assertTrue(pending, pending.contains("Pay with bank status title pending") && pending.contains("288,90"))

        Screen.click(root, "Pay with bank status cancel payment button")
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, "Cancel payment bottom sheet button")
        assertTrue(Screen.texts(root).contains("Cancel payment title"))
    }
}
