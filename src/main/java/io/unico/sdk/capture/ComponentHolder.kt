package io.unico.sdk.capture

/** Holds the capture's component ([SequenceProvider]). */
interface ComponentHolder
