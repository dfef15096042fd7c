package io.unico.sdk.capture

import io.sentry.SentryOptions

/** Makes the Sentry options of the [SentryCrashReporter]. */
interface SentryOptionsProvider {
    fun createOptions(): SentryOptions
}
