/*
 * Callbacks that PermissionRequester invokes; the flag tells whether the system advises showing a
 * rationale.
 */
package auth2

interface PermissionResultListener {
    fun onPermissionsGranted()
    fun onPermissionDenied(shouldShowRequestPermissionRationale: Boolean)
}
