package io.unico.sdk.capture

import io.sentry.SentryEvent

/** Makes the Sentry event of a throwable for the [SentryCrashReporter]. */
interface SentryEventFactory {
    fun createEvent(throwable: Throwable): SentryEvent
}
