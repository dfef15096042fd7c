package br.com.garnovel.feature_card.new_limit

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_card.CardSession
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Job 24: from the limit details, request R$ 500 more with a reason; the app's server approves it. */
class RequestNewLimitTest : AppTestBase() {
    @Test
    fun aRaisedLimitWithAReasonIsSentForReview() {
        CardSession.openCardHomeThroughTheApp(this)
        // The limit details offer the request while the remote flag flag_solicitacao_limite is on (LimitFlagUseCase).
        remoteFlagOn("flag_solicitacao_limite")
        click(R.string.card_home_limit_details)
        click(R.string.request_new_limit)
        val request = Screen.texts(root).joinToString("|")
        assertTrue(request, request.contains("Current value text") && request.contains("2.500,00"))

        Screen.click(root, "Third value option")
        val raised = Screen.texts(root).joinToString("|")
        assertTrue(raised, raised.contains("3.000,00"))
        Screen.click(root, "Continue button")
        val reasons = ShadowDialog.getLatestDialog().window!!.decorView
        Screen.click(reasons, "Compras do dia a dia")
        Screen.click(reasons, "Limit send request btn text")

        val sent = Screen.texts(root).joinToString("|")
        assertTrue(sent, sent.contains("New limit request sent title"))
    }
}
