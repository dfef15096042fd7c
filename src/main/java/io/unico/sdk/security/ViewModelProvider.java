/*
 * Continuation-passing load that takes a non-null header map and later delivers a ResultHolder.
 */
package io.unico.sdk.security;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ViewModelProvider {
   Object load(@NotNull Map<String, String> headers, @NotNull Continuation<? super ResultHolder> continuation);
}
