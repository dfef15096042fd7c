/*
 * Forwards only SDK errors, wrapped in an Exception, to LivenessCallbacks.onError; the camera
 * close and timeout events do nothing.
 */
package app.biometric.facial

import com.privora.acessobio_android.AcessoBioListener
import com.privora.acessobio_android.services.dto.ErrorBio

class AcessoBioListenerImpl : AcessoBioListener {
    override fun onUserClosedCameraManually() {
    }

    override fun onSystemClosedCameraTimeoutSession() {
    }

    override fun onSystemChangedTypeCameraTimeoutFaceInference() {
    }

    override fun onErrorAcessoBio(bio: ErrorBio?) {
        // A null bio gives an Exception whose message is null.
        LivenessCallbacks.onError.invoke(Exception(bio?.getDescription()))
    }
}
