package io.unico.sdk.security.ui.callbacks

import io.unico.sdk.security.ui.dtos.SecurityResult

/**
 * Receives the outcome of a security check run: the result, or the exception that ended it.
 */
interface SecurityCallback {
    fun onSuccess(result: SecurityResult)

    fun onError(e: Exception)
}
