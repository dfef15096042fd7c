/*
 * Drives the runtime-permission flow for a fragment that also implements PermissionResultListener.
 * checkPermissions reports the current state, and requestPermissions asks the system only for
 * permissions with no pending rationale. The host must forward onRequestPermissionsResult here so
 * that results reach the same listener. Every method needs an attached fragment, because each
 * calls requireContext or requireActivity.
 */
package auth2

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PermissionRequester<F>(
    private val fragment: F,
    private val permissions: Array<String>,
) where F : Fragment, F : PermissionResultListener {

    /**
     * Stops at the first permission that is not granted, so the rationale flag reflects only that
     * permission. For example, with LOCATION_PERMISSIONS and fine location denied, coarse location
     * is never checked. With an empty array the loop does not run and onPermissionsGranted is
     * called.
     */
    fun checkPermissions() {
        var hasShownRationale = false
        var allPermissionsGranted = true

        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false
                if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), permission)) {
                    hasShownRationale = true
                }
                break
            }
        }
        if (allPermissionsGranted) {
            fragment.onPermissionsGranted()
        } else {
            fragment.onPermissionDenied(hasShownRationale)
        }
    }

    /**
     * Each permission with a pending rationale is skipped and triggers its own
     * onPermissionDenied(true) call. The listener can therefore be called several times here and
     * still receive a later result for the rest.
     */
    fun requestPermissions() {
        val toRequest = mutableListOf<String>()
        for (permission in permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), permission)) {
                toRequest.add(permission)
            } else {
                fragment.onPermissionDenied(true)
            }
        }
        // When nothing is left to request, no system dialog appears and no result will arrive.
        if (toRequest.isNotEmpty()) {
            fragment.requestPermissions(toRequest.toTypedArray(), PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * Ignores any request code other than its own. Each denied entry produces its own
     * onPermissionDenied call with that permission's rationale state, so two denials give two
     * calls.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                var isGranted = true
                var shouldShowRationale = false

                for (i: Int in permissions.indices) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        isGranted = false
                        if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), permissions[i])) {
                            shouldShowRationale = true
                            fragment.onPermissionDenied(shouldShowRationale)
                        } else {
                            shouldShowRationale = false
                            fragment.onPermissionDenied(shouldShowRationale)
                        }
                    }
                }
                // Granted is reported only when no entry was denied and every permission this
                // requester holds is currently granted. An empty result therefore leads to granted
                // or to no callback at all.
                if (isGranted && this.permissions.all {
                        ContextCompat.checkSelfPermission(fragment.requireContext(), it) == PackageManager.PERMISSION_GRANTED
                    }
                ) {
                    fragment.onPermissionsGranted()
                }
            }
        }
    }

    companion object {
        /**
         * Private request code, sent by requestPermissions and matched in
         * onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST_CODE = 995

        val STORAGE_PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )

        val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )

        /**
         * The suppression covers POST_NOTIFICATIONS, a constant added in API 33.
         */
        @SuppressLint("InlinedApi")
        val NOTIFICATION_PERMISSIONS = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

        val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
    }
}
