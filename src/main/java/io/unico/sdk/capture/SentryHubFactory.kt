package io.unico.sdk.capture

import io.sentry.Hub
import io.sentry.SentryOptions

/** Makes the Sentry hub that the [SentryCrashReporter] reports to. */
interface SentryHubFactory {
    fun createHub(options: SentryOptions): Hub
}
