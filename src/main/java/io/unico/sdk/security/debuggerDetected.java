/*
 * Contract that fetches a ResultHolder through a coroutine continuation.
 */
package io.unico.sdk.security;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface debuggerDetected {
    public Object fetch(@NotNull Continuation<? super ResultHolder> continuation);
}
