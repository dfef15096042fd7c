/*
 * Stateless singleton whose one helper returns the current wall-clock time in milliseconds since
 * the epoch.
 */
package io.unico.sdk.security;

import org.jetbrains.annotations.NotNull;

public final class ErrorHandler {
    @NotNull
    public static final ErrorHandler INSTANCE;

    static {
        ErrorHandler errorHandler;
        INSTANCE = errorHandler = new ErrorHandler();
    }

    public static long timestampMillis() {
        return System.currentTimeMillis();
    }

    private ErrorHandler() {
    }
}
