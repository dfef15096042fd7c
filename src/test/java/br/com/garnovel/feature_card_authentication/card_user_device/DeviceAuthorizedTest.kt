package br.com.garnovel.feature_card_authentication.card_user_device

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.biometric.facial.LivenessViewModel
import app.di3.LocalServerInterceptor
import app.home.Resource
import app.navigation5.CardRegisterNavigator
import app.onboarding.GetRegisterFlowUseCase
import app.repository.PreferenceStore
import app.userdata.UserFlow
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import cardauth.facialbiometrics.ImageUploadViewModel
import cardauth.facialbiometrics.RequestUpdateLambda
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * Job 18, device authorized: on a new device the card access ends at the new-device screen; the face capture's result,
 * with the capture key the server hands out, is handed on the way the capture screen hands it (confirmed on the server,
 * its guid kept on the stored user of the access flow), and the device registration screen registers this phone with it.
 */
class DeviceAuthorizedTest : AppTestBase() {
    @Test
    fun theCapturedFaceAuthorizesTheNewPhone() {
        accessOnNewPhone()
        val liveness = LivenessViewModel()
        liveness.fetchUniqueToken()
        Screen.settle(root)
        val upload = ImageUploadViewModel()
        GlobalContext.get().get<GetRegisterFlowUseCase> { parametersOf(upload.viewModelScope) }.execute(
            GetRegisterFlowUseCase.Params(UserFlow.ACCESS, true),
            onSuccess = RequestUpdateLambda(upload, liveness.uniqueTokenState.value.data!!, true, 0.97, "", "protocol", "scan")
        )
        Screen.settle(root)
        assertEquals(Resource.Status2.SUCCESS, upload.resultFlow.value.status)

        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single { it.isVisible }
        CardRegisterNavigator(host.childFragmentManager.primaryNavigationFragment!!).openCardDeviceRegistration()
        Screen.settle(root)
        assertTrue(activity.getString(R.string.device_authorized) in Screen.texts(root))
        assertTrue(deviceIsValid("robolectric-phone"))
    }

    @Test
    fun laterEndsTheSessionAndOpensTheCardAccessAgain() {
        accessOnNewPhone()
        click(R.string.do_it_later)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.access_my_app) in Screen.texts(root))
    }

    private fun accessOnNewPhone() {
        GlobalContext.get().get<PreferenceStore>().setToken("robolectric-phone")
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.type(root, "52998224725")
        click(R.string.continue_button)
        Screen.type(root, "246810")
        click(R.string.enter)
        click(R.string.jump)
        assertTrue(activity.getString(R.string.new_device_detected_title) in Screen.texts(root))
    }

    private fun deviceIsValid(deviceId: String): Boolean {
        val connection = URL(System.getProperty(LocalServerInterceptor.PROPERTY) + "/agregador-identity/api/v3/Login")
            .openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            it.write("""{"userName":"52998224725","password":"246810","deviceId":"$deviceId"}""".toByteArray())
        }
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }.contains("\"deviceIdIsValid\":true")
    }
}
