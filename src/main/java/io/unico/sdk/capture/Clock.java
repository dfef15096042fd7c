/*
 * Gives one shared instance and a static read of the system wall clock in milliseconds.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public final class Clock {
    @NotNull
    public static final Clock INSTANCE = new Clock();

    public static long now() {
        return System.currentTimeMillis();
    }

    private Clock() {
    }
}
