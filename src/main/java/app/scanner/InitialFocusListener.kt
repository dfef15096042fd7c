/*
 * Starts a single autofocus on the centre of the preview once the preview's layout has a non-zero
 * size.
 */
package app.scanner

import android.view.ViewTreeObserver
import androidx.camera.view.PreviewView
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import java.util.concurrent.TimeUnit

internal class InitialFocusListener(
    private val view: PreviewView,
    private val owner: CameraSession
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // The listener removes itself first so that later layout passes do not refocus.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // On a 1-by-1 surface the point 0.5, 0.5 is the centre. The focus cancels after 2
            // seconds, and nothing happens while camera is null.
            val factory = SurfaceOrientedMeteringPointFactory(1f, 1f)
            val centralPoint = factory.createPoint(0.5f, 0.5f)

            val action = FocusMeteringAction.Builder(
                centralPoint, FocusMeteringAction.FLAG_AF
            ).setAutoCancelDuration(2, TimeUnit.SECONDS).build()

            owner.camera?.cameraControl?.startFocusAndMetering(action)
        }
    }
}
