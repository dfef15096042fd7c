package app.scan.barcode

import app.scanner.BarcodeImageAnalyzer
import android.graphics.Rect
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import app.scan.qr.QrCodeDetectionListener

/**
 * Barcode analyzer backed by an ML Kit barcode scanner.
 *
 * @param options The detection listener.
 */
class BarcodeScannerTask(
    val options: QrCodeDetectionListener?
) : BarcodeImageAnalyzer<List<Barcode>>() {

    /**
     * Every field has a default, so an instance can be built from only the known fields; the boxes
     * stay null when absent.
     */
    data class BarcodeInformation(
        val code: String? = "",
        val boundingBox: Rect? = null,
        val imageCropRect: Rect? = null
    )

    /** ML Kit barcode scanner with default options. */
    val scanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            .build()
    )
}
