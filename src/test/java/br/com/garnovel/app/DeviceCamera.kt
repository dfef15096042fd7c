package br.com.garnovel.app

import android.Manifest
import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.scan.barcode.BarcodeScannerTask.BarcodeInformation
import br.com.garnovel.feature_my_account.consult_price.scan_barcode.BarcodeScannerFragment
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * The phone's back camera, for the app's scanners (CameraX over camera2). Robolectric's camera service holds no camera
 * until told, so [install] adds one with what CameraX reads to start and bind (lens, sensor orientation, hardware level,
 * output sizes of the blob, private and YUV formats), and the camera permission the user gave the app.
 */
object DeviceCamera {
    fun install() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val sizes = StreamConfigurationMapBuilder.newBuilder()
        for (format in listOf(0x21, 0x22, 0x23)) {
            listOf(Size(1920, 1080), Size(640, 480), Size(320, 240)).forEach { sizes.addOutputSize(format, it) }
        }
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build())
        }
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    /**
     * Lets CameraX finish starting on its own threads and then the app's listener bind its use cases on the main thread
     * (an error there fails the test). CameraX's provider is one for the process, this JVM: a start left unfinished at
     * a test's end fails the class's next test.
     */
    fun awaitStart(context: Context) {
        val provider = ProcessCameraProvider.getInstance(context)
        repeat(20) { if (!provider.isDone) Screen.settle() }
        Screen.settle()
    }

    /** A barcode that the camera reads inside the scan frame of the barcode scanner on screen, handed on where its reader hands it. */
    fun scanBarcode(activity: FragmentActivity, code: String) {
        val scanner = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single { it.isVisible }
            .childFragmentManager.primaryNavigationFragment as BarcodeScannerFragment
        val overlay = scanner.binding.camera.cameraBinding.barcodeOverlay
        val frame = Rect().also { overlay.scanFrame.getHitRect(it) }
        val image = Rect().also { overlay.container.getHitRect(it) }
        scanner.onBarcodeDetected(BarcodeInformation(code, Rect(frame.left + 1, frame.top + 1, frame.right - 1, frame.bottom - 1), Rect(0, 0, image.bottom, image.right)))
    }

    /** The scanner's "type the code" button, then the code typed in the sheet it opens and sent with its button. */
    fun typeBarcode(activity: FragmentActivity, code: String) {
        val typeTheCode = activity.findViewById<View>(R.id.btnEnterBarcode)!!
        assertTrue(typeTheCode.isShown)
        typeTheCode.performClick()
        Screen.settle(activity.window.decorView)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        Screen.type(sheet, code)
        Screen.click(sheet, activity.getString(R.string.type_barcode_bottom_sheet_button_text))
    }
}
