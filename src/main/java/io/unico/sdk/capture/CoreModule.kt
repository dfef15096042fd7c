package io.unico.sdk.capture

/** The SDK's core module: registers the core's component (CaptureComponent). */
object CoreModule : DependencyModule {
    override fun inject() {
        ServiceRegistry.register(DefaultCaptureComponent::class, CaptureComponentFactory)
        ServiceRegistry.register(CaptureComponent::class, CaptureComponentLookup)
    }
}
