package br.com.garnovel.feature_my_account.garnovel_sytarex

import android.content.Intent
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

/** Job 17: joining Sytarex shows the surveys open to the customer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class SytarexTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun participatingShowsTheOpenSurveys() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        SignedIn.start()
        val root = activity.window.decorView
        SignedIn.navController(activity).navigate(R.id.sytarexOnboardFragment)

        Screen.click(root, activity.getString(R.string.sytarex_i_want_to_participate))

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), "Sua opinião" in texts)
    }
}
