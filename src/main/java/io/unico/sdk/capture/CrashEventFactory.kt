/*
 * Builds Sentry events from throwables; the nested Default wraps each throwable directly in a new
 * event.
 */
package io.unico.sdk.capture

import io.sentry.SentryEvent

interface CrashEventFactory {
    fun createEvent(t: Throwable): SentryEvent

    class Default : CrashEventFactory {
        override fun createEvent(t: Throwable): SentryEvent = SentryEvent(t)
    }
}
