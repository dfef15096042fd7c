/*
 * Declares two non-null getters: one returns a string-to-string map, the other a single string.
 */
package io.unico.sdk.capture;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface dispatchGenericMotionEvent {
    @NotNull
    Map<String, String> onSystemClosedCameraTimeoutSession();

    @NotNull
    String onSystemChangedTypeCameraTimeoutFaceInference();
}
