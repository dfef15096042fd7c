/*
 * Generic asynchronous handler that takes a parameter and delivers an R result through a Kotlin
 * Continuation typed to R.
 */
package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface Handler<P, R> {
    Object handle(P param, @NotNull Continuation<? super R> continuation);
}
