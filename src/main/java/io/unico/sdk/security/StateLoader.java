/*
 * Suspending loader for a SecurityConfig, with the same signature as ConfigLoader.load.
 */
package io.unico.sdk.security;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface StateLoader {
    Object load(@NotNull Continuation<? super SecurityConfig> continuation);
}
