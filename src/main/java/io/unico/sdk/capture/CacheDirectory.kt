package io.unico.sdk.capture

/** The cache directory over the [ObbDirectory] ([CacheDirFactory]). */
class CacheDirectory(private val obbDirectory: ObbDirectory)
