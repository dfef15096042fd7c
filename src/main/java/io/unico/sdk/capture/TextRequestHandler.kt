package io.unico.sdk.capture

/** Handles a [TextRequest] and answers its [Outcome]. */
interface TextRequestHandler {
    suspend fun handle(request: TextRequest): Outcome<String>
}
