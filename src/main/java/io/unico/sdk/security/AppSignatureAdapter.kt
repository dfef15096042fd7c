/*
 * Wraps a checkAppSignature so it can serve as a checkPotentialRootApps: each call passes the
 * request to the wrapped checker's UnicoSecuritySDK and returns its Boolean.
 */
package io.unico.sdk.security

/**
 * Adapts a [checkAppSignature] to [checkPotentialRootApps].
 */
class AppSignatureAdapter(
    private val signatureChecker: checkAppSignature
) : checkPotentialRootApps {

    private suspend fun checkSignature(
        request: NamedValue,
    ): Boolean {
        return signatureChecker.UnicoSecuritySDK(request)
    }

    override suspend fun call(
        request: NamedValue
    ): Boolean = checkSignature(request)

}
