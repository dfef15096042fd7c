/*
 * Declares load in Kotlin's continuation-passing form: the LoadedResult arrives through the
 * Continuation, and the returned Object is either that value or a suspension marker.
 */
package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ResultLoader {
    Object load(@NotNull Continuation<? super LoadedResult> continuation);
}
