package permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

/**
 * Camera permission checks for the capture screens.
 */
object PermissionHelper {
    /** Request code of the camera permission request. */
    const val CAMERA_PERMISSION_REQUEST_CODE = 1

    /**
     * Whether the camera permission is granted. When it is not and request is true, the
     * permission is asked for. A released activity counts as not granted.
     */
    @JvmStatic
    fun checkCameraPermission(activity: WeakReference<Activity>, request: Boolean): Boolean {
        val host = activity.get() ?: return false
        val granted = ContextCompat.checkSelfPermission(host, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted && request) {
            ActivityCompat.requestPermissions(
                host,
                arrayOf(Manifest.permission.CAMERA),
                CAMERA_PERMISSION_REQUEST_CODE
            )
        }
        return granted
    }
}
