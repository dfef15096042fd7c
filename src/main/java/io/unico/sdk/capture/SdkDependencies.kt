package io.unico.sdk.capture

/** The SDK's dependencies, registered in [ServiceRegistry] ([TimeoutSessionFunction], [FaceInferenceFunction]). */
interface SdkDependencies
