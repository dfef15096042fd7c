/*
 * Declares a channel that can be narrowed by name and that sends a SecurityRecord, reporting back
 * through an EventListener.
 */
package io.unico.sdk.security;

import org.jetbrains.annotations.NotNull;

public interface EventChannel {
    @NotNull
    EventChannel channel(@NotNull String name);

    void send(@NotNull SecurityRecord record, @NotNull EventListener listener);
}
