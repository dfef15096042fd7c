package io.unico.sdk.capture

/** What a [PayloadFetcher] fetches. */
interface Payload
