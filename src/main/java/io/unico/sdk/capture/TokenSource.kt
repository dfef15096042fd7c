package io.unico.sdk.capture

/** Fetches the capture's token ([TokenProvider], [CaptureTokenSource]). */
interface TokenSource {
    suspend fun fetchToken(): CaptureToken
}
