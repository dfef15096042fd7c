package io.unico.sdk.capture

/** Gives the screen height to the logger plugin through its data source. */
class HeightRepository(val source: HeightDataSource)
