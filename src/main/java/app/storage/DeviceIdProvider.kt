/*
 * Supplies device identifiers for an Application: the platform SDK level and the secure Android
 * ID, each read lazily on first access.
 */
package app.storage

import android.annotation.SuppressLint
import android.app.Application
import android.provider.Settings
import app.keymap.IdProvider

@SuppressLint("HardwareIds")
class DeviceIdProvider(val app: Application) : IdProvider {
    val sdkVersion by lazy(SdkVersionSupplier)

    val androidId by lazy {
        try {
            Settings.Secure.getString(
                app.contentResolver,
                Settings.Secure.ANDROID_ID
            )

        } catch (e: Exception) {
            // Any failure while reading the setting yields null, and lazy caches that null, so a
            // failed read is not retried.
            null
        }
    }

    /**
     *  Supplies the SDK version of the software currently running on this device.
     */
    private object SdkVersionSupplier : () -> Int {

        @Suppress("DEPRECATION")
        override
        fun invoke(): Int = android.os.Build.VERSION.SDK_INT
    }
}
