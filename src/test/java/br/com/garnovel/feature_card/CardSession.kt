package br.com.garnovel.feature_card

import androidx.navigation.fragment.NavHostFragment
import androidx.fragment.app.FragmentActivity
import app.data.source.SessionLocalDataSource
import app.di3.LocalServerInterceptor
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.koin.core.context.GlobalContext
import java.net.HttpURLConnection
import java.net.URL

/** The demo customer's session on the app's server (TestServer), as the app keeps it after signing in, and the card home. */
object CardSession {

    fun signIn() {
        val connection = URL(System.getProperty(LocalServerInterceptor.PROPERTY) + "/agregador-identity/api/v3/Login")
            .openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"userName":"52998224725","password":"246810","deviceId":"d1"}""".toByteArray()) }
        val result = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject.getAsJsonObject("result")
        GlobalContext.get().get<SessionLocalDataSource>().setApiUserToken(result.get("access_token").asString)
    }

    /** Signs in, opens the card tab and its home (the card session status sends a signed-in customer there). */
    fun openCardHome(activity: FragmentActivity) {
        signIn()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.settle()
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single { it.isVisible }
            .navController.navigate(R.id.card_my_account_navigation)
    }
}
