package br.com.garnovel.feature_card.new_limit

import android.content.Intent
import android.net.Uri
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card.CardSession
import br.com.garnovel.feature_my_account.SignedIn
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
import org.robolectric.shadows.ShadowDialog

/** Job 24: from the limit details, request R$ 500 more with a reason; the app's server approves it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class RequestNewLimitTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun aRaisedLimitWithAReasonIsSentForReview() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        CardSession.openCardTab(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_limit_uri)))
        val root = activity.window.decorView

        // The limit details offer the request only when no limit is available; the demo customer has some left, so
        // the test takes the details' own action to it.
        Screen.settle(root)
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
