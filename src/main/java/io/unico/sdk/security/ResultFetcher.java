/*
 * Suspending-style fetch that delivers an R through the given Continuation.
 */
package io.unico.sdk.security;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ResultFetcher<R> {
    public Object fetch(@NotNull Continuation<? super R> continuation);
}
