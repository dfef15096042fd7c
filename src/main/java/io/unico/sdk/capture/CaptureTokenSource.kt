/*
 * Implements TokenSource by requesting a token and converting the result with TokenMapper.
 */
package io.unico.sdk.capture

class CaptureTokenSource(
    private val requester: TokenRequester
) : TokenSource {

    override suspend fun fetchToken(): CaptureToken {
        return TokenMapper.toToken(requester.requestToken())
    }
}
