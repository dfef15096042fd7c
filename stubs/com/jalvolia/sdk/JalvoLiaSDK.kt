// Stand-in for the face-scan SDK com.jalvolia.sdk, which no registry here serves (see README, "stubs/").
// It keeps the settings the app hands it and reports its state; it checks no key with any server.
package com.jalvolia.sdk

import android.content.Context

object JalvoLiaSDK {

    /** The SDK's state, as getStatus reports it. */
    enum class Status { NEVER_INITIALIZED, INITIALIZED, INVALID_DEVICE_KEY_IDENTIFIER }

    abstract class InitializeCallback {
        abstract fun onCompletion(successful: Boolean)
    }

    private var status = Status.NEVER_INITIALIZED

    private var customization: JalvoLiaCustomization? = null
    private var lowLightCustomization: JalvoLiaCustomization? = null
    private var dynamicDimmingCustomization: JalvoLiaCustomization? = null
    private var dynamicStrings: Map<Int, String> = emptyMap()
    private var auditTrailType: JalvoLiaAuditTrailType = JalvoLiaAuditTrailType.HEIGHT_640

    /** Initializes when a key and a device key identifier are given; the callback gets the outcome. */
    fun initializeInProductionMode(
        context: Context,
        productionKey: String,
        deviceKeyIdentifier: String,
        publicFaceScanEncryptionKey: String,
        callback: InitializeCallback
    ) {
        status = if (productionKey.isNotBlank() && deviceKeyIdentifier.isNotBlank()) {
            Status.INITIALIZED
        } else {
            Status.INVALID_DEVICE_KEY_IDENTIFIER
        }
        callback.onCompletion(status == Status.INITIALIZED)
    }

    fun getStatus(context: Context?): Status = status

    fun setCustomization(customization: JalvoLiaCustomization) {
        this.customization = customization
    }

    fun setLowLightCustomization(customization: JalvoLiaCustomization) {
        lowLightCustomization = customization
    }

    fun setDynamicDimmingCustomization(customization: JalvoLiaCustomization) {
        dynamicDimmingCustomization = customization
    }

    fun setDynamicStrings(strings: Map<Int, String>) {
        dynamicStrings = strings.toMap()
    }

    fun setAuditTrailType(type: JalvoLiaAuditTrailType) {
        auditTrailType = type
    }

    /** The user agent that the server calls of a session carry. */
    fun createJalvoLiaAPIUserAgentString(sessionId: String): String =
        "jalvolia-sdk-standin/1 (Android ${android.os.Build.VERSION.SDK_INT}) session/$sessionId"
}
