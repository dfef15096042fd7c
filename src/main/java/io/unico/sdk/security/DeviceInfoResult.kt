/*
 * Decides whether a signature request is valid. It first passes a value obtained from the debugger
 * check, and the request's signature when present, into the cloaking provider. It then passes that
 * same provider to the root provider's fetch, and returns the isValid flag of the
 * SignatureResponse it gets back.
 */
package io.unico.sdk.security

/**
 * Performs the app signature verification.
 *
 * Any failure during the verification results in `false`.
 */
internal class DeviceInfoResult (
    private val root: RootProvider,
    private val cloakingRoot: CloakingRootProvider,
    private val debugDetector: DebuggerCheck,
    ) : AppSignatureCheck {

    override suspend fun check(request: SignatureRequest): Boolean {
        val isValid = try {
            // The cloaking provider receives these values before it is handed to root.fetch, so
            // the fetch sees them.
            cloakingRoot.values(debugDetector.valueOf().valueOf())
            request.signature()?.let { signature ->
                cloakingRoot.valueOf(signature)
            }
            root.fetch(
                request.valueOf(),
                cloakingRoot,
                SignatureResponse::class.java
            )!!.isValid
        } catch (exception: Exception) {
            // A null response also ends here, because the !! above throws a NullPointerException,
            // which is an Exception.
            false
        }
        return isValid
    }
}
