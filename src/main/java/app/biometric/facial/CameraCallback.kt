/*
 * Opens a ready camera with LivenessCallbacks.onResult as its result handler, and sends camera
 * failures to the caller's onFailure.
 */
package app.biometric.facial

import com.privora.acessobio_android.onboarding.camera.CameraListener
import com.privora.acessobio_android.onboarding.camera.UnicoCheckCameraOpener

class CameraCallback(
    val onFailure: (Throwable) -> Unit,
) : CameraListener {

    override fun onCameraFailed(reason: String?) {
        // A null reason becomes an empty message.
        onFailure(Exception(reason ?: ""))
    }

    override fun onCameraReady(cameraOpener: UnicoCheckCameraOpener.Camera) {
        cameraOpener.open(LivenessCallbacks.onResult)
    }
}
