package br.com.garnovel.feature_card.renegotiation

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card.CardSession
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * Job 28: with more than one invoice overdue, the extract's late invoice offers the renegotiation; it shows the server's
 * best offer for the overdue debt; its summary, once the terms are accepted, makes the agreement and leads on to paying
 * it on the renegotiation's payment screen (its A/B test on), with Pix; back into the best offer, the server refuses it.
 */
class RenegotiationTest : AppTestBase() {
    /** November's invoice unpaid too (data.json's first payment left out): two invoices overdue. */
    @Before
    fun leaveNovemberUnpaid() = TestServer.startWith { data ->
        data.getAsJsonObject("cartao").getAsJsonArray("pagamentos").remove(0)
    }

    @Test
    fun theBestOfferIsSummedUpAgreedAndPaid() {
        CardSession.openCardHomeThroughTheApp(this)
        remoteFlagOn("teste_ab_pagamento_renegociacao")
        click(R.string.see_extract)
        Screen.click(root, "dezembro")
        click(R.string.renegotiate_debt)

        // The overdue debt with its interest, R$ 831,28 (November's and December's), at 10% off paid at once.
        val offer = Screen.texts(root).joinToString("|")
        assertTrue(offer, offer.contains("831,28") && offer.contains("10%") && offer.contains("748,15"))

        click(R.string.best_offer_finance_resume_button_text)
        val summary = Screen.texts(root).joinToString("|")
        assertTrue(summary, summary.contains(activity.getString(R.string.renegotiation_summary_title)) && summary.contains("748,15"))

        click(R.string.renegotiation_summary_checkbox_text)
        click(R.string.renegotiation_summary_confirm_button)
        val pay = Screen.texts(root).joinToString("|")
        assertTrue(pay, pay.contains("Statement pay with pix") && pay.contains("748,15"))
        assertEquals(R.id.payRenegotiationFragment, SignedIn.navController(activity).currentDestination?.id)

        // Paid with Pix: the server's charge for the agreement's payment, with its copy-and-paste code.
        click(R.string.statement_pay_with_pix)
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.bottom_sheet_attention_button_text_pix))
        val pix = Screen.texts(root).joinToString("|")
        assertTrue(pix, pix.contains("br.gov.bcb.pix") && pix.contains("748,15"))

        // Back through the Pix charge, the payment and the summary into the best offer: the agreement left no debt, so the
        // server refuses it ("Não há dívida para renegociar.", 404), and the refusal's OK leaves the offer screen.
        repeat(3) { activity.onBackPressedDispatcher.onBackPressed(); Screen.settle(root) }
        val refusal = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(Screen.texts(refusal).toString(), "Não há dívida para renegociar." in Screen.texts(refusal))
        Screen.click(refusal, activity.getString(android.R.string.ok))
        val left = Screen.texts(root)
        assertTrue(left.toString(), left.none { "831,28" in it } && activity.getString(R.string.best_offer_finance_resume_button_text) !in left)
        assertNotEquals(R.id.partialProposalAgreementFragment, SignedIn.navController(activity).currentDestination?.id)
    }
}
