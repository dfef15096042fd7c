package com.privora.acessobio_android

import com.privora.acessobio_android.services.dto.ErrorBio

/** Told by the capture flow when the camera closes without a result or an error occurs. */
interface AcessoBioListener {
    fun onUserClosedCameraManually()

    fun onSystemClosedCameraTimeoutSession()

    fun onSystemChangedTypeCameraTimeoutFaceInference()

    fun onErrorAcessoBio(bio: ErrorBio?)
}
