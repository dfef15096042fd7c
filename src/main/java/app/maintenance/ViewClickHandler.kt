/*
 * Sends a single click to an action chosen by code, casting target to the type that branch
 * expects.
 */
package app.maintenance

import android.view.View
import br.com.garnovel.base_feature.dialog.ZoomPictureDialog
import br.com.garnovel.feature_my_account.consult_price.scan_barcode.BarcodeScannerFragment
import br.com.rentalia.liveness3d.app.ui.Liveness3DActivity
import com.privora.acessobio_android.activities.SelfieXActivity
import profile.ProfileFragment

/**
 * Listener de clique que executa sobre o [target] a ação correspondente ao [code].
 */
class ViewClickHandler(val target: Any, val code: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Codes 0 to 3 each expect their own target type, and any other value goes to the
        // ProfileFragment branch. If the target does not match the branch's type, the cast throws
        // ClassCastException.
        when (code) {
            0 -> (target as ZoomPictureDialog).dismiss()
            1 -> {
                val fragment = target as BarcodeScannerFragment
                fragment.logEvent("barcode_scanner", "type_barcode")
                // The scanner camera is stopped before showTypeBarcode runs.
                fragment.binding.scannerView.stopCamera()
                fragment.showTypeBarcode()
            }
            2 -> Liveness3DActivity.onContinueButtonClick(target as Liveness3DActivity, v)
            3 -> SelfieXActivity.k(target as SelfieXActivity, v)
            else -> (target as ProfileFragment).onLoginClick()
        }
    }
}
