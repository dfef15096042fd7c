/*
 * Holds a required step name plus an optional stack trace, message, session token and initialize
 * key; each of the last four may be null.
 */
package br.com.rentalia.liveness3d.data.model

import androidx.annotation.Keep

@Keep
internal data class Liveness3dPayloadFields(
    val step: String,
    val stackTrace: String?,
    val jalvoliaMessage: String?,
    val sessionToken: String?,
    val initializeKey: String?
)
