package br.com.garnovel.feature_my_account.my_profile

import android.content.Intent
import android.net.Uri
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 4: my profile, opened from all the my-account options, shows the customer's data from the server, and
 * leads to the e-mail register, the phone update and through about my account to the account deletion.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class MyProfileTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun myProfileShowsTheCustomersDataFromTheServer() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        SignedIn.start()
        val root = activity.window.decorView
        SignedIn.navController(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_my_account_home_uri)))
        SignedIn.navController(activity).navigate(R.id.action_myAccountHomeFragment_to_myAccountHomeAllOptionsFragment)
        Screen.click(root, activity.getString(R.string.basic_data))

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Ana", activity.getString(R.string.cep_label_my_profile, "01310100"), "Avenida Paulista, 1000")))

        Screen.click(root, activity.getString(R.string.change_email))
        assertEquals(R.id.emailRegisterFragment, SignedIn.navController(activity).currentDestination?.id)
        SignedIn.navController(activity).popBackStack()

        Screen.click(root, activity.getString(R.string.change_number))
        assertEquals(R.id.updateNumberFragment, SignedIn.navController(activity).currentDestination?.id)
        SignedIn.navController(activity).popBackStack()

        Screen.click(root, activity.getString(R.string.access))
        Screen.click(root, activity.getString(R.string.delete_account_description))
        val deletion = Screen.texts(root)
        assertTrue(deletion.toString(), deletion.contains(activity.getString(R.string.delete_account_information_first)))
    }
}
