package io.unico.sdk.capture

/** Gives the device's screen height to the capture's height data source. */
interface HeightProvider
