package br.com.garnovel.feature_card.update_number

import android.content.Intent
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

/** Job 27: a new phone number typed in its mask is sent to the server, which asks for its SMS code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class UpdateNumberTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun aNewNumberLeadsToItsCodeConfirmation() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        CardSession.openCardHome(activity)
        val root = activity.window.decorView
        val navController = SignedIn.navController(activity)
        navController.navigate(R.id.user_registration_update_navigation)
        navController.navigate(R.id.action_confirmPhoneNumberFragment_to_updateNumberFragment)
        Screen.settle()

        Screen.type(root, "41988887777")
        Screen.click(root, activity.getString(R.string.continue_button))

        assertEquals(R.id.confirmPhoneNumberFragment, navController.currentDestination?.id)
        assertEquals(R.id.updateNumberFragment, navController.previousBackStackEntry?.destination?.id)
    }
}
