/*
 * Suspending provider of a CameraResult with no arguments.
 */
package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface CameraResultProvider {
   Object fetch(@NotNull Continuation<? super CameraResult> continuation);
}
