package app.scan.qr

import app.scan.barcode.BarcodeScannerTask

/**
 * Receives what a camera scan finds: the first barcode of a frame, or the scanner's failure.
 */
interface QrCodeDetectionListener {
    fun onBarcodeDetected(barcode: BarcodeScannerTask.BarcodeInformation)

    fun onScanError(e: Exception)
}
