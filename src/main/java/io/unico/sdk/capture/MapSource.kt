package io.unico.sdk.capture

/** Fetches a map of values. */
interface MapSource {
    suspend fun fetchMap(): Map<String, Any?>
}
