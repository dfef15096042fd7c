/*
 * Suspending loader that yields a CameraLoadResult through its continuation.
 */
package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface CameraLoader {
   Object load(@NotNull Continuation<? super CameraLoadResult> continuation);
}
