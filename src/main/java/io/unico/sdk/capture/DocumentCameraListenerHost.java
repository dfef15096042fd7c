/*
 * Registers a non-null DocumentCameraListener with whatever implements this host.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface DocumentCameraListenerHost {

    void attach(@NotNull DocumentCameraListener listener);
}
