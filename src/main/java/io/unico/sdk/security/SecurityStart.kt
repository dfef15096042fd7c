/*
 * Produces a SecurityInfoProvider on each invoke by passing the stored context and key to
 * SecurityManager.createSecurityInfo.
 */
package io.unico.sdk.security

import android.content.Context

internal class SecurityStart(
    private val context: Context,
    private val key: String
) : Function0<SecurityInfoProvider> {
    override fun invoke(): SecurityInfoProvider = start()

    private fun start(): SecurityInfoProvider {
        val status = SecurityManager.createSecurityInfo(context, key)
        return status
    }
}
