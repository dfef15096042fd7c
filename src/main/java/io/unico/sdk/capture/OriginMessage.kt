package io.unico.sdk.capture

/** A message that an [OriginListener] is told of. */
interface OriginMessage
