package br.com.garnovel.feature_card.update_email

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
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 27: a new e-mail typed in the e-mail register, confirmed with the code the server sent, is registered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class UpdateEmailTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun aNewEmailConfirmedByItsCodeIsRegistered() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        CardSession.signIn()
        val root = activity.window.decorView
        val navController = SignedIn.navController(activity)
        navController.navigate(Uri.parse(activity.getString(R.string.deep_link_my_account_home_uri)))
        navController.navigate(R.id.emailRegisterFragment)
        Screen.settle()

        Screen.type(root, "ana.nova@example.com")
        Screen.click(root, activity.getString(R.string.continue_button))

        assertEquals(R.id.confirmEmailFragment, navController.currentDestination?.id)

        Screen.type(root, TestServer.lastCode())
        Screen.click(root, activity.getString(R.string.continue_button))

        assertEquals(R.id.successfulUpdatedFragment, navController.currentDestination?.id)
    }
}
