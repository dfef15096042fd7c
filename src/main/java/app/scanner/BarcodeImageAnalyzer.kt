/*
 * Sends each CameraX analysis frame to an ML Kit barcode scanner and reports the first barcode
 * found to the detection options. It passes along the barcode's raw value, its bounding box and
 * the frame's crop rectangle. A subclass must also be a BarcodeScannerTask, because analyze casts
 * this to reach the scanner and the options.
 */
package app.scanner

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.scan.barcode.BarcodeScannerTask
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

abstract class BarcodeImageAnalyzer<T> : ImageAnalysis.Analyzer {
    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val image = InputImage.fromMediaImage(
                mediaImage,
                imageProxy.imageInfo.rotationDegrees
            )
            (this as BarcodeScannerTask).scanner.process(image)
                .addOnSuccessListener { barcodes: List<Barcode> ->
                    val cropRect =
                        imageProxy.cropRect
                    // Only barcodes[0] is reported, and an empty result reports nothing.
                    if (barcodes.isNotEmpty()) {
                        val code = barcodes[0]
                        val info = BarcodeScannerTask.BarcodeInformation(
                            code.rawValue,
                            code.boundingBox,
                            cropRect
                        )
                        (this as BarcodeScannerTask).options?.onBarcodeDetected(info)
                    }
                }
                .addOnFailureListener(DefaultErrorListener(this))
                .addOnCompleteListener(ImageProxyCloser(imageProxy))
        } else {
            // With no media image there is no scan task to close the frame, so it is closed here.
            imageProxy.close()
        }
    }
}
