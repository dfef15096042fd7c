package io.unico.sdk.capture

/** A text request that a [TextRequestHandler] handles. */
interface TextRequest
