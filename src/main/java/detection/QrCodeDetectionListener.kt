package detection

import app.scan.barcode.BarcodeScannerTask

/** Told by the scanning camera about each barcode it reads and about a failed scan. */
interface QrCodeDetectionListener {
    fun onBarcodeDetected(barcode: BarcodeScannerTask.BarcodeInformation)

    fun onScanError(e: Exception)
}
