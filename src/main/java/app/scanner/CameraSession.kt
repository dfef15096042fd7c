/*
 * Holds the camera objects and settings that the focus, orientation and capture listeners share,
 * each listener taking a session as its owner.
 */
package app.scanner

import android.content.Context
import android.util.DisplayMetrics
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import app.scan.qr.QrCodeDetectionListener
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class CameraSession(
    val context: Context,
    val finderView: PreviewView,
    val lifecycleOwner: LifecycleOwner,
    val resultListener: QrCodeDetectionListener?
) {
    var preview: Preview? = null
    var camera: Camera? = null
    var cameraProvider: ProcessCameraProvider? = null
    var imageAnalysis: ImageAnalysis? = null
    /**
     * This is lateinit, so DeviceOrientationListener throws if it fires before this field is
     * assigned.
     */
    lateinit var imageCapture: ImageCapture
    var displayMetrics: DisplayMetrics? = null
    var mode = CameraSelector.LENS_FACING_BACK
    /**
     * A single background thread, so any work sent to it runs in order.
     */
    var cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
}
