/*
 * Adapts JalvoLiaSDK to the CaptureHost interface. initialize starts production-mode setup and
 * routes the SDK's single boolean completion to one of two caller-supplied lambdas.
 * configureAuditTrail fixes the audit-trail image type, and userAgent builds the API user-agent
 * string through the SDK.
 */
package io.unico.sdk.capture

import android.content.Context
import com.jalvolia.sdk.JalvoLiaAuditTrailType
import com.jalvolia.sdk.JalvoLiaSDK

class JalvoLiaInitializer : CaptureHost {

    override fun initialize(
        context: Context,
        productionKey: String,
        deviceKeyIdentifier: String,
        publicFaceScanEncryptionKey: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        JalvoLiaSDK.initializeInProductionMode(
            context,
            productionKey,
            deviceKeyIdentifier,
            publicFaceScanEncryptionKey,
            InitCallback(onSuccess, onFailure),
        )
    }

    override fun configureAuditTrail() {
        JalvoLiaSDK.setAuditTrailType(JalvoLiaAuditTrailType.HEIGHT_640)
    }

    override fun userAgent(): String = JalvoLiaSDK.createJalvoLiaAPIUserAgentString("")

    class InitCallback(
        private val onSuccess: () -> Unit,
        private val onFailure: () -> Unit,
    ) : JalvoLiaSDK.InitializeCallback() {
        // Exactly one lambda runs per completion, and a false result reaches onFailure with no
        // detail about the cause.
        override fun onCompletion(successful: Boolean) {
            if (successful) onSuccess() else onFailure()
        }
    }
}
