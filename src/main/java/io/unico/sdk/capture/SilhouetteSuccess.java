/*
 * Exposes a non-null parameter map, a readiness flag, and validation of an ImageDataSource.
 */
package io.unico.sdk.capture;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface SilhouetteSuccess {
    @NotNull
    Map<String, Object> getParams();

    boolean isReady();

    boolean validate(@NotNull ImageDataSource imageDataSource);
}
