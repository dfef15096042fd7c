/*
 * Suspending source of CameraData, keyed by two strings, that wraps its result in an Outcome.
 */
package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface CameraDataSource {
   Object fetchCameraData(@NotNull String first, @NotNull String second, @NotNull Continuation<? super Outcome<CameraData>> continuation);
}
