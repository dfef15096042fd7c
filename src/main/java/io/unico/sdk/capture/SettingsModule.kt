package io.unico.sdk.capture

/** Registers the SDK's settings with the service registry. */
class SettingsModule(private val settings: SdkSettings) : DependencyModule {
    override fun inject() {
        ServiceRegistry.register(SdkSettings::class) { settings }
    }
}
