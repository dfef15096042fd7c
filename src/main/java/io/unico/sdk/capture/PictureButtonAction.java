/*
 * Kotlin suspend action seen from Java, completing with a PictureButtonResult through its
 * continuation.
 */
package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface PictureButtonAction {
    Object execute(@NotNull Continuation<? super PictureButtonResult> continuation);
}
