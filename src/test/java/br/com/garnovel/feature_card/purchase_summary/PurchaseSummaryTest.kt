package br.com.garnovel.feature_card.purchase_summary

import androidx.navigation.fragment.NavHostFragment
import app.scan.barcode.BarcodeScannerTask
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_card.CardSession
import br.com.garnovel.feature_card.qr_code.QrCodeScannerFragment
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 23: the summary of a purchase that the QR-code scanner read, and its payment confirmation. */
class PurchaseSummaryTest : AppTestBase() {
    @Test
    fun summaryListsThePurchaseAndConfirmingEndsOnTheFeedback() {
        CardSession.openCardHomeThroughTheApp(this)
        Screen.click(root, "Pay with QR code")
        click(R.string.continue_button)
        // The camera is a device: its scan reaches the scanner as the camera's listener is told of a barcode.
        val scanner = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single { it.isVisible }
            .childFragmentManager.primaryNavigationFragment as QrCodeScannerFragment
        scanner.onBarcodeDetected(BarcodeScannerTask.BarcodeInformation("GARNOVEL-VENDA-7781"))
        Screen.settle()

        val summary = Screen.texts(root).joinToString("|")
        assertTrue(summary, summary.contains("Fone De Ouvido Bluetooth") && summary.contains("Frete") && summary.contains("231,80"))

        click(R.string.confirm_payment_button_text)
        // The positive feedback plays its animation and goes back to the card home, which the summary told of the payment.
        val home = SignedIn.navController(activity).currentBackStackEntry!!
        assertTrue(home.destination.id == R.id.homeFragment && home.savedStateHandle.get<Boolean>("resultBackPurchaseSummaryFragment") == true)
    }
}
