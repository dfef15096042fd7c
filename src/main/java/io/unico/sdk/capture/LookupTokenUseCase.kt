/*
 * Passes token and then id to TokenLookupSource.lookup and returns its RequestResult as is,
 * suspending while the source works.
 */
package io.unico.sdk.capture

class LookupTokenUseCase(private val source: TokenLookupSource) {
    suspend operator fun invoke(token: String, id: String): RequestResult<LookupPayload> =
        source.lookup(
            token,
            id,
        )
}
