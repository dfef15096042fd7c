package io.unico.sdk.capture

/** Gives the origin of a capture. */
interface OriginSource
