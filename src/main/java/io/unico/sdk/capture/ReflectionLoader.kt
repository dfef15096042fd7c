package io.unico.sdk.capture

/** The SDK's reflection cache, under the name that the capture plug-in loader uses. */
typealias ReflectionLoader = ReflectionCache
