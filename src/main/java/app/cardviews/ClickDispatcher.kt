/*
 * Routes one View.OnClickListener to one of several screen actions, chosen by the integer action
 * code given at construction. The target is cast to the type that code expects only when the click
 * happens, so pairing a code with the wrong target type throws ClassCastException at click time
 * rather than when the listener is built. Codes 0 to 6 have their own branches, and every other
 * value cancels a WebDialog.
 */
package app.cardviews

import android.app.Activity
import android.view.View
import br.com.garnovel.feature_card.qr_code.QrCodeScannerFragment
import br.com.garnovel.feature_card_authentication.card_register.document_picture.JalneRixFragment
import br.com.garnovel.feature_my_account.consult_price.scan_barcode.BarcodeScannerFragment
import br.com.garnovel.uikit.widgets.camera.ui.GarnovelCustomCamera
import br.com.rentalia.liveness3d.app.ui.Liveness3DActivity
import br.com.rentalia.liveness3d.common.ui.CameraRequestPermission
import card.callbacks.StatementView
import com.privora.acessobio_android.document.DocumentXActivity
import com.facebook.internal.WebDialog
import java.lang.ref.WeakReference
import permissions.PermissionChecker

/**
 * Click listener shared by several screens: [action] selects the handler and
 * [target] is the screen the handler acts on.
 */
class ClickDispatcher(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val fragment = target as QrCodeScannerFragment
                // Logs the close click first, then asks the lazily held statement view to show the
                // "home" pair.
                fragment.logButtonClick("qr_code_scanner", "close")
                (fragment.statementViewLazy.value as StatementView).showPair("home", null)
            }
            // The ?. chain does nothing when the fragment has no activity attached.
            1 -> (target as JalneRixFragment).activity?.onBackPressedDispatcher?.onBackPressed()
            2 -> {
                val fragment = target as BarcodeScannerFragment
                fragment.logButtonClick("barcode_scanner", "close")
                fragment.viewModel.onCloseClicked()
            }
            3 -> GarnovelCustomCamera.onFlipCameraClick(target as GarnovelCustomCamera, v)
            4 -> Liveness3DActivity.onBackButtonClick(target as Liveness3DActivity, v)
            5 -> {
                val activity = target as CameraRequestPermission
                val weakActivity =
                    WeakReference<Activity>(activity)
                // Only when the camera permission check returns true does the screen report
                // RESULT_OK and finish; otherwise it stays open.
                if (PermissionChecker.checkCameraPermission(weakActivity, true)) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            6 -> DocumentXActivity.invokeViewClick(target as DocumentXActivity, v)
            else -> (target as WebDialog).cancel()
        }
    }
}
