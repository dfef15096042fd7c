/*
 * Implements startNextMatchingActivity by delegating its suspend call to the wrapped startActivity
 * and returning its result unchanged.
 */
package io.unico.sdk.capture

internal class setVrModeEnabled(
    private val onSystemClosedCameraTimeoutSession: startActivity
) : startNextMatchingActivity {

    override suspend fun onSystemClosedCameraTimeoutSession(): onOptionsMenuClosed =
        onSystemClosedCameraTimeoutSession.onUserClosedCameraManually()
}
