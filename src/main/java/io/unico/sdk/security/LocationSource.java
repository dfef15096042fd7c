/*
 * Continuation-passing fetch whose eventual result is delivered as a ViewModelKey.
 */
package io.unico.sdk.security;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface LocationSource {
   Object fetch(@NotNull Continuation<? super ViewModelKey> continuation);
}
