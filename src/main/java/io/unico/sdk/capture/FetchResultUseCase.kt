/*
 * Lets callers fetch from the injected ResultSource by invoking the use case, and returns its
 * SourceResult unchanged.
 */
package io.unico.sdk.capture

class FetchResultUseCase(
    private val source: ResultSource,
) {
    operator fun invoke(): SourceResult {
        return source.fetch()
    }
}
