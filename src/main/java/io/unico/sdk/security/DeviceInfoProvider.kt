/*
 * Creates a fresh MessageAdapter on each invocation, taking no arguments and holding no state.
 */
package io.unico.sdk.security

internal object DeviceInfoProvider : Function0<MessageAdapter> {
    override fun invoke(): MessageAdapter {
        return MessageAdapter()
    }
}
