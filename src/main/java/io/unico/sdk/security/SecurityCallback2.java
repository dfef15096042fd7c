/*
 * Generic continuation-passing call that takes an input P and later delivers a result R.
 */
package io.unico.sdk.security;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SecurityCallback2<P, R> {
   Object call(P input, @NotNull Continuation<? super R> continuation);
}
