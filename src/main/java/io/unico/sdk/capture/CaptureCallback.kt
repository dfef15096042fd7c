package io.unico.sdk.capture

import com.privora.acessobio_android.services.dto.Error

/**
 * Receives the outcome of a document capture (DocumentXActivity, CameraCallbackDispatcher).
 */
interface CaptureCallback {
    fun onSuccess()

    fun onError(error: Error)

    fun onTimeout()

    fun onDocumentCaptured(document: DocumentCameraOpener)

    fun onCaptureClosed()
}
