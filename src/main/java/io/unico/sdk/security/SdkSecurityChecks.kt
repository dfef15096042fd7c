/*
 * Exposes the device-integrity checks and the device token and identifier operations of one
 * UnicoHavenSDK instance through several narrow interfaces. Each check forwards straight to the
 * haven SDK's DeviceInfo, so callers can depend only on the interface they need.
 */
package io.unico.sdk.security

import io.unico.sdk.haven.UnicoHavenSDK

class SdkSecurityChecks(private val haven: UnicoHavenSDK) :
    SecurityCheckSdk,
    DebuggerCheckSdk,
    IdentificationSdk,
    HookCheckSdk,
    SignatureCheckSdk,
    RootedDeviceCheckSdk,
    PlayStoreCheckSdk,
    RootApplicationsCheckSdk,
    DeviceTokenManager {

    override fun isDeviceRooted(): Boolean {
        val isDeviceRooted = haven.sdk.DeviceInfo.isDeviceRooted()
        return isDeviceRooted
    }

    override fun possibleHookCheck(): Boolean {
        val isPossibleHooked = haven.sdk.DeviceInfo.possibleHookCheck()
        return isPossibleHooked
    }

    override fun isDebuggerDetected(): Boolean {
        val debuggerDetected = haven.sdk.DeviceInfo.debuggerDetected()
        return debuggerDetected
    }

    override fun isAppFromPlayStore(): Boolean {
        val isAppFromPlayStore = haven.sdk.DeviceInfo.isAppFromPlayStore()
        return isAppFromPlayStore
    }

    override fun checkPotentialRootApps(): Boolean {
        val checkPotentialRootApps = haven.sdk.DeviceInfo.checkPotentialRootApps()
        return checkPotentialRootApps
    }

    override fun isSimulator(): Boolean {
        val isSimulator = haven.sdk.DeviceInfo.isSimulator()
        return isSimulator
    }

    override fun isSigned(): Boolean {
        val isSigned = haven.sdk.DeviceInfo.isSigned()
        return isSigned
    }

    /**
     * Starts as null so that a thrown exception leaves the result null.
     */
    override fun token(): String? {
        var token: String? = null
        try {
            token = haven.sdk.HSE.v4pza6qr()
            val hasToken = !token.isNullOrEmpty()
            // An empty string becomes null, so callers see only null or a non-empty token.
            token = if (hasToken) token else null
        } catch (e: Exception) {
        }
        // Any Exception from HSE.v4pza6qr also gives null.
        return token
    }

    override fun storeName(name: String) {
        haven.sdk.HSE.ga1m77e3(name)
    }

    /**
     * On any Exception this returns an empty string, never null.
     */
    override fun deviceId(): String {
        var result = ""
        try {
            result = haven.sdk.HSE.tdlc2mx3()
        } catch (e: Exception) {
        }
        return result
    }
}
