package io.unico.sdk.capture

/** Fetches a [SourceResult]. */
interface ResultSource {
    fun fetch(): SourceResult
}
