/*
 * Suspending loader for a SecretToken, returning either the value or COROUTINE_SUSPENDED.
 */
package io.unico.sdk.security;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SnapshotLoader {
    Object load(@NotNull Continuation<? super SecretToken> continuation);
}
