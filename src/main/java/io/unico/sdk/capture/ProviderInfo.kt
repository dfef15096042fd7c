package io.unico.sdk.capture

/** What a [Provider] tells of itself. */
interface ProviderInfo
