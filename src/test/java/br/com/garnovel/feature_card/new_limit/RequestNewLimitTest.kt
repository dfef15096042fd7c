package br.com.garnovel.feature_card.new_limit

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_card.CardSession
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * Job 24: from the limit details, request more limit with a reason; the app's server approves up to twice the
 * current limit (R$ 500 more) and refuses more than that with its message.
 */
class RequestNewLimitTest : AppTestBase() {
    @Test
    fun aRaisedLimitWithAReasonIsSentForReview() {
        val request = openTheRequest()
        assertTrue(request, request.contains("Current value text") && request.contains("2.500,00"))
        Screen.click(root, "Third value option")
        val raised = Screen.texts(root).joinToString("|")
        assertTrue(raised, raised.contains("3.000,00"))
        sendWithAReason()

        val sent = Screen.texts(root).joinToString("|")
        assertTrue(sent, sent.contains("New limit request sent title"))
    }

    @Test
    fun aLimitAboveWhatTheServerAllowsIsRefusedWithItsMessage() {
        openTheRequest()
        // R$ 3.500 more: above twice the limit, before or after the other test's R$ 500.
        repeat(7) { Screen.click(root, "Third value option") }
        sendWithAReason()

        val refusal = Screen.texts(ShadowDialog.getLatestDialog().window!!.decorView).joinToString("|")
        assertTrue(refusal, refusal.contains("Limite solicitado não aprovado."))
    }

    private fun openTheRequest(): String {
        CardSession.openCardHomeThroughTheApp(this)
        // The limit details offer the request while the remote flag flag_solicitacao_limite is on (LimitFlagUseCase).
        remoteFlagOn("flag_solicitacao_limite")
        click(R.string.card_home_limit_details)
        click(R.string.request_new_limit)
        return Screen.texts(root).joinToString("|")
    }

    private fun sendWithAReason() {
        Screen.click(root, "Continue button")
        val reasons = ShadowDialog.getLatestDialog().window!!.decorView
        Screen.click(reasons, "Compras do dia a dia")
        Screen.click(reasons, "Limit send request btn text")
    }
}
