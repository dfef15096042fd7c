/*
 * Reads integer values from Settings.System by name, returning null instead of throwing when the
 * setting does not exist.
 */
package io.unico.sdk.security

import android.content.Context
import android.provider.Settings

class ApplicationResult(
    private val context: Context,
) : DeviceResult {

    override fun lookup(name: String): Int? {
        return try {
            Settings.System.getInt(context.contentResolver, name)
        } catch (e: Settings.SettingNotFoundException) {
            null
        }
    }
}
