package br.com.garnovel.feature_my_account.balance

import android.content.Intent
import android.net.Uri
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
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

/** Job 11: the balance onboarding leads on to the extract with the customer's balance. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class BalanceTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun onboardingLeadsToTheBalanceExtract() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        SignedIn.start()
        val root = activity.window.decorView
        SignedIn.navController(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_balance_uri)))

        Screen.click(root, activity.getString(R.string.understood))

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.any { "0,00" in it } && activity.getString(R.string.garnovel_document_empty) in texts)
    }
}
