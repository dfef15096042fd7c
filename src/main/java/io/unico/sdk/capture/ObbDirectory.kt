package io.unico.sdk.capture

/** The OBB directory, registered by [DirectoryRegistry]. */
interface ObbDirectory
