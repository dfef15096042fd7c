package io.unico.sdk.capture

/** The SDK's reflection cache, under the name that the capture activities use. */
typealias ClassResolver = ReflectionCache
