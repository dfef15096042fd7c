/*
 * Dismisses any dialog the scanner fragment is showing, then restarts the camera only if camera
 * permission is currently granted.
 */
package app.barcode

import android.Manifest
import android.content.pm.PackageManager
import br.com.garnovel.feature_my_account.consult_price.scan_barcode.BarcodeScannerFragment

class CameraRestartAction(
    private val fragment: BarcodeScannerFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dialog?.dismissAllowingStateLoss()
        // Clearing the reference stops a later call from dismissing the same dialog again.
        fragment.dialog = null
        if (fragment.requireContext()
                .checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        ) {
            fragment.binding.camera.startCamera()
        }
    }
}
