/*
 * Records either a TrackedEvent or a plain text message.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface EventRecorder {
    void recordEvent(@NotNull TrackedEvent event);

    void recordMessage(@NotNull String message);
}
