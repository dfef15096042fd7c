package br.com.garnovel.feature_card.payment

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_card.CardSession
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * Job 21: paying the card's overdue invoice from the card home opens the pay statement with its value and the ways
 * to pay; Pix hands out the server's code for what is owed.
 */
class PayStatementTest : AppTestBase() {
    @Test
    fun payingTheOverdueInvoiceOffersBilletBankAndPixThenPixGivesItsCode() {
        CardSession.openCardHomeThroughTheApp(this)

        Screen.click(root, "Pay invoice button text")
        val screen = Screen.texts(root).joinToString("|")
        // December's invoice, late, owes R$ 288,90 (stubs/server/data.json).
        assertTrue(screen, screen.contains("Late invoice") && screen.contains("288,90"))
        assertTrue(screen, screen.contains("Statement pay with payment slip") && screen.contains("Statement pay with pix"))

        Screen.click(root, "Statement pay with pix")
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, "Bottom sheet attention button text pix")
        val pix = Screen.texts(root).joinToString("|")
        assertTrue(pix, pix.contains("Pix payment code text") && pix.contains("288,90") && pix.contains("5406288.90"))
    }
}
