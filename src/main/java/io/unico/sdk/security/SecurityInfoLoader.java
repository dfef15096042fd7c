/*
 * Loads the SecurityInfo, callable from Kotlin as a suspend function.
 */
package io.unico.sdk.security;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SecurityInfoLoader {
   Object load(@NotNull Continuation<? super SecurityInfo> continuation);
}
