/*
 * Wraps the given Android Context in a new SdkContext on each call.
 */
package io.unico.sdk.capture

import android.content.Context

internal object ContextFactory {
    @JvmStatic
    fun create(base: Context): SdkContext = SdkContext(base)
}
