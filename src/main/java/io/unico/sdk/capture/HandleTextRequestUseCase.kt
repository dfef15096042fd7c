/*
 * Forwards a TextRequest to the injected TextRequestHandler and returns its Outcome unchanged, and
 * can be called as a function from a coroutine.
 */
package io.unico.sdk.capture

class HandleTextRequestUseCase(private val handler: TextRequestHandler) {
    suspend operator fun invoke(request: TextRequest): Outcome<String> =
        handler.handle(request)
}
