package io.unico.sdk.capture

/**
 * The SDK's core module. The core's component (CaptureComponent) is built by CaptureRegistry,
 * which is not in the build yet, so this module registers nothing.
 */
object CoreModule : DependencyModule {
    override fun inject() {
    }
}
