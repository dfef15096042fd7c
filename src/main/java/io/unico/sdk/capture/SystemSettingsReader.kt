/*
 * Reads an integer system setting through the context's content resolver. It returns null when the
 * setting is missing or is not a valid integer.
 */
package io.unico.sdk.capture

import android.content.Context
import android.provider.Settings

class SystemSettingsReader(
    private val context: Context,
) : SettingsReader {
    override fun readInt(name: String): Int? {
        return try {
            Settings.System.getInt(context.contentResolver, name)
        } catch (e: Settings.SettingNotFoundException) {
            null
        }
    }
}
