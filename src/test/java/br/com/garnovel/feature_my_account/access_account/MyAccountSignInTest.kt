package br.com.garnovel.feature_my_account.access_account

import app.di3.LocalServerInterceptor
import app.repository.PreferenceStore
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/**
 * Job 1: my-account sign-in, from the start: session status, access by CPF, password, the biometric offer skipped,
 * then the app news of a signed-in customer. The phone is one the customer authorized before (its id is on the server).
 */
class MyAccountSignInTest : AppTestBase() {
    private fun post(path: String, body: String, token: String? = null): String {
        val connection = URL(System.getProperty(LocalServerInterceptor.PROPERTY) + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    private fun authorizeDevice(deviceId: String) {
        val login = post("/agregador-identity/api/v3/Login", """{"userName":"52998224725","password":"246810","deviceId":""}""")
        val token = JsonParser.parseString(login).asJsonObject.getAsJsonObject("result").get("access_token").asString
        post("/usuario/api/UsuarioDispositivo/V2/AdicionarNovoDispositivo", """{"identificador":"$deviceId"}""", token)
    }

    @Test
    fun theDemoCustomerSignsInOnAnAuthorizedPhoneAndSeesTheAppNews() {
        authorizeDevice("robolectric-phone")
        GlobalContext.get().get<PreferenceStore>().setToken("robolectric-phone")

        click(R.string.login_unico_access)
        Screen.type(root, "52998224725")
        click(R.string.continue_button)
        Screen.type(root, "246810")
        click(R.string.enter)
        click(R.string.jump)

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), activity.getString(R.string.app_news_title) in texts)
    }
}
