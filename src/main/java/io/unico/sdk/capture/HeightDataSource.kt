package io.unico.sdk.capture

/** Reads the screen height from its provider. */
class HeightDataSource(val provider: HeightProvider)
