package io.unico.sdk.capture

/** The capture's dependency that CaptureDependencyProvider looks up in the service registry. */
interface CaptureDependency
