package io.unico.sdk.capture

/** The external cache directory, registered by [DirectoryRegistry]. */
interface ExternalCacheDirectory
