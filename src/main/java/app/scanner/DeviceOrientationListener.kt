/*
 * Keeps the still-capture target rotation in step with how the device is held.
 */
package app.scanner

import android.content.Context
import android.view.OrientationEventListener
import android.view.Surface

internal class DeviceOrientationListener(private val owner: CameraSession, context: Context) :
    OrientationEventListener(context) {

    override fun onOrientationChanged(orientation: Int) {
        // Each band spans 90 degrees around a quarter turn; for example, 90 gives ROTATION_270,
        // and -1 (unknown orientation) falls through to ROTATION_0.
        val rotation: Int = when (orientation) {
            in 45..134 -> Surface.ROTATION_270
            in 135..224 -> Surface.ROTATION_180
            in 225..314 -> Surface.ROTATION_90
            else -> Surface.ROTATION_0
        }
        owner.imageCapture.targetRotation =
            rotation
    }
}
