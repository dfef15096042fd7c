package io.unico.sdk.capture

/** Looks up a token by its id for [LookupTokenUseCase]. */
interface TokenLookupSource {
    suspend fun lookup(token: String, id: String): RequestResult<LookupPayload>
}
