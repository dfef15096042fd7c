/*
 * Builds a new SecurityReader from the held Context on every invoke.
 */
package io.unico.sdk.security

import android.content.Context

internal class SecurityReaderProvider(private val context: Context) : () -> SecurityReader {
    override fun invoke(): SecurityReader = SecurityReader(context)
}
