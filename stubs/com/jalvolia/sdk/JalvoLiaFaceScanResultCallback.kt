// Stand-in for the face-scan SDK com.jalvolia.sdk, which no registry here serves (see README, "stubs/").
package com.jalvolia.sdk

/** The processor's answer to a session: go on with the server's scan result blob, or cancel. Either ends the session. */
class JalvoLiaFaceScanResultCallback internal constructor(private val onEnd: (scanResultBlob: String?) -> Unit) {
    fun proceedToNextStep(scanResultBlob: String) = onEnd(scanResultBlob)

    fun cancel() = onEnd(null)
}
