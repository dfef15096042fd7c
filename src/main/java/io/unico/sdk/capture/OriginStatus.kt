package io.unico.sdk.capture

/** A status that an [OriginListener] is told of. */
interface OriginStatus
