package io.unico.sdk.capture

import android.content.Context
import android.content.pm.PackageManager

/** Registers the platform's package manager with the service registry. */
class PlatformModule(private val context: Context) : DependencyModule {
    override fun inject() {
        ServiceRegistry.register(PackageManager::class) { context.packageManager }
    }
}
