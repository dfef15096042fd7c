package io.unico.sdk.capture

import android.content.Context

/** Starts the face-scan SDK that the capture runs on ([JalvoLiaInitializer]). */
interface CaptureHost {
    fun initialize(
        context: Context,
        productionKey: String,
        deviceKeyIdentifier: String,
        publicFaceScanEncryptionKey: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    )

    fun configureAuditTrail()

    fun userAgent(): String
}
