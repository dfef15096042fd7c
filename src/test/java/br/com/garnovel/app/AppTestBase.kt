package br.com.garnovel.app

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.NavController
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A test of the app from its start: the stand-in server (TestServer) for its web services, AppActivity launched as
 * from the launcher on the first use of [activity], and Koin stopped after each test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
abstract class AppTestBase {
    val activity: AppActivity by lazy { launch(Intent(Intent.ACTION_MAIN)) }
    val root: View get() = activity.window.decorView

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    fun launch(intent: Intent): AppActivity = Robolectric.buildActivity(AppActivity::class.java, intent).setup().get()

    /** Clicks the string resource [text] on the screen. */
    fun click(text: Int) = Screen.click(root, activity.getString(text))

    /**
     * Fails while a dialog other than a screen's sheet (the password step's location permission, say) is open over the
     * screen; the message says what each open one says.
     */
    fun assertNoDialog() {
        Screen.settle(root)
        val open = ShadowDialog.getShownDialogs().filter { it.isShowing && it !is BottomSheetDialog }
        assertTrue("open: " + open.map { Screen.texts(it.window!!.decorView) }, open.isEmpty())
    }

    /** Signs the demo customer in (SignedIn) on the launched app; the navigation of the tab on screen. */
    fun signIn(): NavController = SignedIn.navController(activity).also { SignedIn.start() }

    /**
     * Signs the demo customer in through the my-account tab's own screens, as a user does: access by CPF, password, the
     * biometric offer skipped and the app news; it ends on the my-account home. The phone is one the customer authorized.
     */
    fun signInThroughTheApp() {
        SignedIn.authorizePhone("52998224725", "246810")
        accessByCpf("52998224725")
        Screen.type(root, "246810")
        click(R.string.enter)
        click(R.string.jump)
        click(R.string.app_news_button_text)
    }

    /** The my-account tab's access: the [cpf] typed on the CPF screen. */
    fun accessByCpf(cpf: String) {
        click(R.string.login_unico_access)
        Screen.type(root, cpf)
        click(R.string.continue_button)
    }

    /**
     * The remote flag [key] on (or at [value]), as Firebase Remote Config's server would hand it to the app (that server can't be reached
     * here); every other key keeps the app's own default.
     */
    fun remoteFlagOn(key: String, value: String = "true") {
        val config = FirebaseRemoteConfig.getInstance()
        // The app's own defaults (set at its start, on Firebase's background threads) are in first, or they would replace these.
        repeat(60) { if ("flag_realtime_remote_config" !in config.all) Screen.settle() }
        val task = config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + (key to value))
        while (!task.isComplete) Screen.settle()
    }

    /** Signs in and opens the app's deep link [uri] (a string resource) in the tab on screen. */
    fun openSignedIn(uri: Int) = signIn().navigate(Uri.parse(activity.getString(uri)))

    /** Gives the phone number and the SMS code the server sent, as the sign-up's phone steps ask. */
    fun confirmPhone() {
        assertTrue(activity.getString(R.string.phone_number_title) in Screen.texts(root))
        Screen.type(root, "11912345678")
        click(R.string.continue_button)
        assertTrue(activity.getString(R.string.send_code_sms_to_confirm) in Screen.texts(root))
        Screen.type(root, TestServer.lastCode())
        click(R.string.continue_button)
    }

    /** Gives the Avenida Paulista's CEP, as the sign-up's address step asks. */
    fun giveCep() {
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.inform_cep_description) in Screen.texts(root))
        Screen.type(root, "01310100")
        click(R.string.continue_button)
    }

    /** Gives the address's number and a new digital [password], as the sign-up's last steps ask. */
    fun giveNumberAndPassword(password: String) {
        Screen.type(root, "1000", activity.getString(R.string.number_address_hint))
        click(R.string.continue_button)
        val hint = activity.getString(R.string.create_password_new_password_my_account_hint)
        assertTrue(Screen.texts(root).toString(), hint in Screen.texts(root))
        Screen.type(root, password, hint)
        Screen.type(root, password, activity.getString(R.string.confirm_password_for_app), index = 1)
        click(R.string.continue_button)
    }

    /** Forgot password after its code choice: the code sent to [contact], then a new digital [password]; its success. */
    fun resetPasswordBy(contact: String, password: String) {
        Screen.clickAfter(root, contact)
        click(R.string.continue_button)
        Screen.type(root, TestServer.lastCode())
        click(R.string.continue_button)
        Screen.type(root, password, activity.getString(R.string.create_password_new_password_my_account_hint))
        Screen.type(root, password, activity.getString(R.string.confirm_password_for_app), index = 1)
        click(R.string.continue_button)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.password_update_success_title) in Screen.texts(root))
    }

    /** The success screen's button back to the password screen, where the new [password] signs in. */
    fun signInAfterReset(password: String) {
        click(R.string.password_update_success)
        Screen.type(root, password)
        click(R.string.enter)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.enable_biometric_button) in Screen.texts(root))
    }
}
