/*
 * Reads a string setting from the app's manifest metadata, using each key's default value when the
 * metadata is absent.
 */
package io.unico.sdk.security

import android.content.pm.ApplicationInfo

class AppMetadataSource(private val applicationInfo: ApplicationInfo) : EventFormatter {

    override fun format(key: SecurityStrings): String {
        // ApplicationInfo.metaData is null when the manifest declares no metadata, so the default
        // is returned without a lookup.
        val meta = applicationInfo.metaData ?: return key.defaultValue()

        // Bundle.getString with a default also returns the default when the key is missing or its
        // value is not a string.
        return meta.getString(key.metaDataKey(), key.defaultValue())
    }
}
