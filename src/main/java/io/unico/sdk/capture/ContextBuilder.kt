package io.unico.sdk.capture

/** Builds the context of a request ([RequestContext]). */
internal interface ContextBuilder
