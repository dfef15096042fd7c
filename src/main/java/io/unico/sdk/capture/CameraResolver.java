/*
 * Suspending lookup of a CameraResult for a given string key.
 */
package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface CameraResolver {
   Object resolve(@NotNull String key, @NotNull Continuation<? super CameraResult> continuation);
}
