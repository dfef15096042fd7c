package io.unico.sdk.capture

/** The callback a [TaggedProcessor] reports its processing to. */
interface ProcessCallback
