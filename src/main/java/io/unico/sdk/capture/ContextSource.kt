package io.unico.sdk.capture

/** The source of a request's context, as [RequestContext] is one. */
internal interface ContextSource
