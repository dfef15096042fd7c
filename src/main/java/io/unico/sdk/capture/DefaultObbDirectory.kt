package io.unico.sdk.capture

/** The [ObbDirectory] over the external cache and files directories ([ObbDirFactory]). */
class DefaultObbDirectory(
    private val externalCacheDirectory: ExternalCacheDirectory,
    private val externalFilesDirectory: ExternalFilesDirectory,
) : ObbDirectory
