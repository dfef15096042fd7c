package br.com.garnovel.feature_my_account.my_addresses

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import app.userdata.UserAddressModel
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 5: an address confirmed in the app is saved on the server and listed in my addresses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class MyAddressesTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun aConfirmedAddressIsReadBackFromTheServer() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        SignedIn.start()
        val root = activity.window.decorView
        val address = UserAddressModel(
            cep = "80010000", address = "Rua XV de Novembro", state = "Paraná", city = "Curitiba",
            neighborhood = "Centro", number = "77", addressGuid = "cep-80010000", addressName = "Casa da avó", uf = "PR",
        )
        SignedIn.navController(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_my_addresses_uri)))
        SignedIn.navController(activity).navigate(
            R.id.confirmAddressFragment,
            bundleOf("arg_address_model" to Gson().toJson(address), "arg_user_phone_number" to "41999998888"),
        )
        Screen.click(root, activity.getString(R.string.confirm_address))

        SignedIn.navController(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_my_addresses_uri)))

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Casa", "Trabalho", "Casa da avó", "Centro")))
    }
}
