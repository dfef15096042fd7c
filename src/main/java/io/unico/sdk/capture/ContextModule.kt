package io.unico.sdk.capture

import android.content.Context

/** Registers the app's context with the service registry. */
class ContextModule(private val context: Context) : DependencyModule {
    override fun inject() {
        ServiceRegistry.register(Context::class) { context }
    }
}
