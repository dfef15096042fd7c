/*
 * Callback contract with four onEvent overloads: a message, an error code with path, a camera
 * opener, or a status.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface OriginListener {
    void onEvent(@NotNull OriginMessage message);

    void onEvent(int errorCode, @NotNull String path);

    void onEvent(@NotNull DocumentCameraOpener config);

    void onEvent(@NotNull OriginStatus status);
}
