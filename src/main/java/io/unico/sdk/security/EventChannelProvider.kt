/*
 * Supplies a new RequestDispatcher as the EventChannel on every invoke.
 */
package io.unico.sdk.security

internal object EventChannelProvider : Function0<EventChannel> {
    override fun invoke(): EventChannel = RequestDispatcher()
}
