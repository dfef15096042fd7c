package io.unico.sdk.capture

/** A module of the SDK's service locator, under the name that the capture loaders use. */
typealias DependencyModule = Injectable
