/*
 * Focuses and meters the camera at the point of the preview that the user taps.
 */
package app.scanner

import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import androidx.camera.core.FocusMeteringAction

internal class TapToFocusListener(private val owner: CameraSession) : OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            // Returning true on ACTION_DOWN makes the view deliver the matching ACTION_UP.
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_UP -> {
                // The preview view's own factory maps the touch coordinates to a metering point.
                // Other actions fall through and return false.
                val point = owner.finderView.meteringPointFactory.createPoint(event.x, event.y)

                val action = FocusMeteringAction.Builder(
                    point,
                    FocusMeteringAction.FLAG_AF or FocusMeteringAction.FLAG_AE or FocusMeteringAction.FLAG_AWB
                ).build()

                owner.camera?.cameraControl?.startFocusAndMetering(action)
                return true
            }
        }

        return false
    }
}
