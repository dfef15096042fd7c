package io.unico.sdk.capture

/** What a Provider loads and a Filter accepts. */
interface LoadResult
