/*
 * Picks the Hook implementation that matches the device's SDK level.
 */
package io.unico.sdk.security

import android.annotation.SuppressLint
import android.content.Context

class HookFactory(private val deviceInfoSource: DeviceInfoSource) {

    @SuppressLint("NewApi")
    fun createHook(applicationContext: Context): Hook {
        // SDK 23 and above gets ModernHook; anything lower gets LegacyHook.
        return if (deviceInfoSource.sdkVersion() >= 23) {
            ModernHook(applicationContext)
        } else {
            LegacyHook(applicationContext)
        }
    }
}
