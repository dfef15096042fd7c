package br.com.garnovel.feature_card.new_limit

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_card.CardSession
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Job 24: from the limit details, request R$ 500 more with a reason; the app's server approves it. */
class RequestNewLimitTest : AppTestBase() {
    @Test
    fun aRaisedLimitWithAReasonIsSentForReview() {
        CardSession.openCardHomeThroughTheApp(this)
        click(R.string.card_home_limit_details)

        // The limit details offer the request only while the remote flag flag_solicitacao_limite is on (LimitFlagUseCase),
        // which is off by the app's defaults and Remote Config can't be reached here, so the test takes the details' own
        // action to it.
        SignedIn.navController(activity).navigate(R.id.action_limitDetailsFragment_to_requestNewLimitFragment)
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
