package io.unico.sdk.capture

internal class CachedTokenProvider(
    private val autoCapture: RemoteTokenSource,
    private val document: TokenCache,
    private val faceInference: TokenExpiration
) : TokenProvider {

    override suspend fun getToken(
        key: String
    ): TokenResult? {
        // With nothing cached, one fetch is made and the retry below is skipped.
        val cached = document.read() ?: return fetchAndCache(key)
        // A token with no readable expiration counts as expired.
        val reutilizedResult = cached.takeIf { isValid(it.token()) }

        // An empty first fetch is retried once.
        return reutilizedResult ?: fetchAndCache(key) ?: fetchAndCache(key)
    }

    /**
     * The result is saved even when null.
     */
    private suspend fun fetchAndCache(
        key: String?
    ): TokenResult? = this
        .autoCapture
        .fetchToken(key = key)
        .also { document.save(it) }

    // Valid while at least one unit of time is left before the expiration date.
    private fun isValid(
        faceAuthenticationToken: String
    ): Boolean = faceInference
        .expirationDate(token = faceAuthenticationToken)
        ?.let(faceInference::timeUntil)
        ?.let { !(it < 1) }
        ?: false
}
