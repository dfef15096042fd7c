package io.unico.sdk.capture

/** One fetched result, as [Fetcher] and [CaptureFetcher] hand it back. */
class FetchResult(
    val tag: String?,
    val type: String?,
    val key: String?,
    val id: String?,
    val name: String?,
    val value: String?,
)
