package io.unico.sdk.capture

/** The [ExternalCacheDirectory] that [ExternalCacheDirFactory] makes. */
class DefaultExternalCacheDirectory : ExternalCacheDirectory
