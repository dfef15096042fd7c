package br.com.garnovel.feature_card.purchase_summary

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import app.scan.barcode.BarcodeScannerTask
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card.CardSession
import br.com.garnovel.feature_card.qr_code.QrCodeScannerFragment
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 23: the summary of a purchase that the QR-code scanner read, and its payment confirmation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class PurchaseSummaryTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun summaryListsThePurchaseAndConfirmingEndsOnTheFeedback() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        CardSession.openCardHome(activity)
        Screen.click(activity.window.decorView, "Pay with QR code")
        Screen.click(activity.window.decorView, activity.getString(R.string.continue_button))
        // The camera is a device: its scan reaches the scanner as the camera's listener is told of a barcode.
        val scanner = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single { it.isVisible }
            .childFragmentManager.primaryNavigationFragment as QrCodeScannerFragment
        scanner.onBarcodeDetected(BarcodeScannerTask.BarcodeInformation("GARNOVEL-VENDA-7781"))
        Screen.settle()
        val root = activity.window.decorView

        val summary = Screen.texts(root).joinToString("|")
        assertTrue(summary, summary.contains("Fone De Ouvido Bluetooth") && summary.contains("Frete") && summary.contains("231,80"))

        Screen.click(root, activity.getString(R.string.confirm_payment_button_text))
        // The positive feedback plays its animation and goes back to the card home, which the summary told of the payment.
        val home = SignedIn.navController(activity).currentBackStackEntry!!
        assertTrue(home.destination.id == R.id.homeFragment && home.savedStateHandle.get<Boolean>("resultBackPurchaseSummaryFragment") == true)
    }
}
