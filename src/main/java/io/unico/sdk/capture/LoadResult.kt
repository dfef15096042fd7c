package io.unico.sdk.capture

/** What a [Provider] loads. */
interface LoadResult
