package io.unico.sdk.capture

/** The recognizer that a [TaggedProcessor] processes. */
interface Recognizer
