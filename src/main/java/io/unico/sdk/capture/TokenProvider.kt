/*
 * Passes token fetching straight through to the TokenSource it is constructed with.
 */
package io.unico.sdk.capture

class TokenProvider(
    private val source: TokenSource
) {
    suspend fun fetchToken(): CaptureToken =
        source.fetchToken()
}
