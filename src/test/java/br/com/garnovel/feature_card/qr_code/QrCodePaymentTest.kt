package br.com.garnovel.feature_card.qr_code

import android.graphics.Rect
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import app.scan.barcode.BarcodeScannerTask.BarcodeInformation
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.DeviceCamera
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 29: from the card home, "Pay with QR code" shows its onboarding and then the scanner on the phone's camera. The
 * camera is the device: a code it reads reaches the scanner where the camera's reader hands it on. A code that is no
 * sale leaves the scanner asking for a code again; the sale's code goes on to its summary, the payment's confirmation
 * and its feedback, which goes back to the card home; the purchase then stands in the extract with its store.
 */
class QrCodePaymentTest : AppTestBase() {
    @Test
    fun anUnknownCodeLeavesTheScannerAskingAndTheSaleIsPaidToItsFeedback() {
        DeviceCamera.install()
        signInThroughTheApp()
        activity.findViewById<View>(R.id.card_home_navigation)!!.performClick()
        click(R.string.card_home_pay_with_qr_code)
        assertTrue(activity.getString(R.string.qr_code_onboarding_information) in Screen.texts(root))
        click(R.string.continue_button)
        DeviceCamera.awaitStart(activity)
        assertTrue(activity.findViewById<PreviewView>(R.id.viewFinder)!!.children.any { it is SurfaceView })

        val scanner = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single { it.isVisible }
            .childFragmentManager.primaryNavigationFragment as QrCodeScannerFragment
        val frame = Rect(0, 0, 320, 240)
        scanner.onBarcodeDetected(BarcodeInformation("GARNOVEL-VENDA-0000", Rect(100, 60, 220, 180), frame))
        Screen.settle()
        val overlay = activity.findViewById<View>(R.id.camera_qr_code_overlay)!!
        val informative = overlay.findViewById<TextView>(R.id.tvInformative)!!
        assertEquals(activity.getString(R.string.scanner_informative_text), informative.text.toString())
        assertTrue(informative.isShown && overlay.findViewById<View>(R.id.ivSuccessfulScanner)!!.visibility == View.INVISIBLE)

        scanner.onBarcodeDetected(BarcodeInformation("GARNOVEL-VENDA-7781", Rect(100, 60, 220, 180), frame))
        val summary = Screen.texts(root).joinToString("|")
        assertTrue(summary, summary.contains("Fone De Ouvido Bluetooth") && summary.contains("231,80"))

        val navigation = SignedIn.navController(activity)
        var feedback: Boolean? = null
        navigation.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.qrCodeFeedbackFragment) feedback = arguments?.getBoolean("qrCodeFeedback")
        }
        click(R.string.confirm_payment_button_text)
        assertEquals(true, feedback)
        assertEquals(R.id.homeFragment, navigation.currentDestination?.id)

        // The purchase stands on the current invoice, and its details name the store it was bought at.
        click(R.string.see_extract)
        Screen.click(root, "Fone De Ouvido Bluetooth")
        val details = Screen.texts(root).joinToString("|")
        assertTrue(details, details.contains(activity.getString(R.string.purchase_details)) && details.contains("Loja Paulista"))
    }
}
