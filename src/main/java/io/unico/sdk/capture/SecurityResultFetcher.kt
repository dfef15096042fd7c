/*
 * Turns the callback-based getSecurityResult of UnicoSecuritySDK into a suspend function. fetch
 * suspends the calling coroutine until a callback fires, then either returns the result or throws
 * the reported exception.
 */
package io.unico.sdk.capture

import io.unico.sdk.security.UnicoSecuritySDK
import io.unico.sdk.security.ui.callbacks.SecurityCallback
import io.unico.sdk.security.ui.dtos.SecurityResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Supplies the security result of the Unico Security SDK
 */
internal class SecurityResultFetcher(private val securitySdk: UnicoSecuritySDK) :
    SecurityResultSource {

    /**
     * Fetches the [SecurityResult] from the Unico Security SDK
     */
    override suspend fun fetch(): SecurityResult = suspendCoroutine { continuation ->
        securitySdk.getSecurityResult(object : SecurityCallback {

            override fun onSuccess(result: SecurityResult) {
                // suspendCoroutine permits a single resume, so a second callback on the same
                // continuation would throw IllegalStateException.
                continuation.resume(result)
            }

            override fun onError(e: Exception) {
                continuation.resumeWithException(e)
            }

        })
    }

}
