/*
 * Supplies a token, preferring the stored one and requesting a new one from the transport only
 * when none is stored.
 */
package io.unico.sdk.security

internal class TokenFetcher(
    private val deviceIdSource: DeviceIdSource,
    private val tokenTransport: TokenTransport
) : DeviceInfoSource {

    override suspend fun getToken(): String? {
        // The transport is called only when the stored token is null.
        return deviceIdSource.getStoredToken()
            ?: tokenTransport.requestToken().getToken()
    }

}
