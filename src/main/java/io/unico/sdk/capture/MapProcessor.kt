package io.unico.sdk.capture

/** Turns a map of values into a [ProcessingResult]. */
interface MapProcessor {
    suspend fun process(values: Map<String, Any?>): ProcessingResult
}
