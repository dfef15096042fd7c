/*
 * Supplies a new BinderAdapter built from the held Context on every invocation.
 */
package io.unico.sdk.security

import android.content.Context

internal class DeviceIdProvider(
    private val context: Context
) : Function0<BinderAdapter> {
    override fun invoke(): BinderAdapter {
        return BinderAdapter(context)
    }
}
