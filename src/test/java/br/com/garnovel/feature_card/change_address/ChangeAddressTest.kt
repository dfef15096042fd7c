package br.com.garnovel.feature_card.change_address

import android.content.Intent
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card.CardSession
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 26: the customer gives a CEP, finds its street on the server, adds the number and confirms the card's new address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class ChangeAddressTest {

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun customerChangesTheCardAddressByCep() {
        TestServer.start()
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        CardSession.openCardHome(activity)
        SignedIn.navController(activity).navigate(R.id.card_change_address_navigation)
        val root = activity.window.decorView

        Screen.type(root, "01310-100")
        Screen.click(root, activity.getString(R.string.continue_button))
        // data.json's CEP 01310100 is the Avenida Paulista, in São Paulo.
        val form = Screen.texts(root)
        assertTrue(form.toString(), form.contains("Avenida Paulista"))

        Screen.type(root, "1578", activity.getString(R.string.number_hint))
        Screen.click(root, activity.getString(R.string.continue_button))
        Screen.click(root, activity.getString(R.string.confirm_address))
        val done = Screen.texts(root)
        assertTrue(done.toString(), done.contains(activity.getString(R.string.success_address_change_description)))
    }
}
