package io.unico.sdk.capture

/** The [TimeoutSessionService] over the SDK's dependencies. */
class TimeoutSessionServiceImpl(
    private val dependencies: SdkDependencies,
) : TimeoutSessionService
