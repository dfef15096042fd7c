package io.unico.sdk.capture

/** What a [ResultSource] fetches. */
interface SourceResult
