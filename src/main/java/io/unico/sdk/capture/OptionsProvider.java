/*
 * Supplies SentryOptions for setting up Sentry. The nested Default builds a new SentryOptions with
 * default values on each call.
 */
package io.unico.sdk.capture;

import io.sentry.SentryOptions;

import org.jetbrains.annotations.NotNull;

public interface OptionsProvider {
    @NotNull
    SentryOptions createOptions();

    final class Default implements OptionsProvider {
        @Override
        @NotNull
        public SentryOptions createOptions() {
            return new SentryOptions();
        }
    }
}
