package io.unico.sdk.capture

/** The settings a [RequestContext] is made with. */
internal interface ContextSettings
