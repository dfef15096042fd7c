package io.unico.sdk.capture

/** An event that a Filter accepts or not. */
interface FilterEvent
