package app.scanner

import app.scan.barcode.BarcodeScannerTask
import com.google.android.gms.tasks.OnFailureListener

/**
 * Hands a failed frame scan to the scanner's detection listener.
 */
internal class DefaultErrorListener(private val analyzer: BarcodeImageAnalyzer<*>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        (analyzer as BarcodeScannerTask).options?.onScanError(e)
    }
}
