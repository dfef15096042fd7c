package br.com.garnovel.feature_my_account.my_addresses

import android.net.Uri
import androidx.core.os.bundleOf
import app.userdata.UserAddressModel
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 5: an address confirmed in the app is saved on the server and listed in my addresses. */
class MyAddressesTest : AppTestBase() {
    @Test
    fun aConfirmedAddressIsReadBackFromTheServer() {
        val tab = signIn()
        val address = UserAddressModel(
            cep = "80010000", address = "Rua XV de Novembro", state = "Paraná", city = "Curitiba",
            neighborhood = "Centro", number = "77", addressGuid = "cep-80010000", addressName = "Casa da avó", uf = "PR",
        )
        tab.navigate(Uri.parse(activity.getString(R.string.deep_link_my_addresses_uri)))
        tab.navigate(
            R.id.confirmAddressFragment,
            bundleOf("arg_address_model" to Gson().toJson(address), "arg_user_phone_number" to "41999998888"),
        )
        click(R.string.confirm_address)

        tab.navigate(Uri.parse(activity.getString(R.string.deep_link_my_addresses_uri)))

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Casa", "Trabalho", "Casa da avó", "Centro")))
    }
}
