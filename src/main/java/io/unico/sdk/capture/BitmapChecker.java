/*
 * Suspending-style check of a BitmapCandidate; the Boolean result arrives through the Kotlin
 * continuation.
 */
package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface BitmapChecker {

    Object check(@NotNull BitmapCandidate bitmap, @NotNull Continuation<? super Boolean> continuation);
}
