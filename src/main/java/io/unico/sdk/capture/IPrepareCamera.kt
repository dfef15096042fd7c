package io.unico.sdk.capture

import com.privora.acessobio_android.services.dto.Error

/**
 * Hears whether the camera got ready after a prepare call (UnicoCheckCameraImpl).
 */
interface IPrepareCamera {
    fun onSuccess()

    fun onError(error: Error)
}
