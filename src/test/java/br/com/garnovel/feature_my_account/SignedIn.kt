package br.com.garnovel.feature_my_account

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.di3.LocalServerInterceptor
import app.service.LookupApi
import com.evdenor.manager.EvdeNorManager
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

/** The demo customer of the stand-in server signed in through the app's own sign-in (its interceptor keeps the session). */
object SignedIn {
    fun start() = runBlocking {
        GlobalContext.get().get<LookupApi>().lookupFlow("52998224725", "246810", "test-device").first()
    }

    private fun post(path: String, body: String, token: String? = null): String {
        val connection = URL(System.getProperty(LocalServerInterceptor.PROPERTY) + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /**
     * This phone (the app's device id: the messaging service's id of this installation) as one the customer of [cpf]
     * and [password] authorized before, on the server.
     */
    fun authorizePhone(cpf: String, password: String) {
        val login = post("/agregador-identity/api/v3/Login", """{"userName":"$cpf","password":"$password","deviceId":""}""")
        val token = JsonParser.parseString(login).asJsonObject.getAsJsonObject("result").get("access_token").asString
        val phone = EvdeNorManager.getInstance(RuntimeEnvironment.getApplication()).getDeviceId()
        post("/usuario/api/UsuarioDispositivo/V2/AdicionarNovoDispositivo", """{"identificador":"$phone"}""", token)
    }

    /** The navigation of the tab on screen. */
    fun navController(activity: Activity): NavController =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .single { it.isVisible }.navController
}
