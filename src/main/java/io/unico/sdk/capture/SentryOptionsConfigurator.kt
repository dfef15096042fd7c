package io.unico.sdk.capture

import io.sentry.SentryOptions

/** Configures the Sentry options of the [SentryCrashReporter]. */
interface SentryOptionsConfigurator {
    fun configure(options: SentryOptions)
}
